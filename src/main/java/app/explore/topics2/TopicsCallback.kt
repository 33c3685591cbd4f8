/*
 * Declares a callback that receives a list of topic strings.
 */
package app.explore.topics2

interface TopicsCallback {
    fun onTopics(topics: List<String>)
}
