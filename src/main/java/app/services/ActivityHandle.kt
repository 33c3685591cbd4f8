package app.services

interface ActivityHandle {

    fun start()
}
