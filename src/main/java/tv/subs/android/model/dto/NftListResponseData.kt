/*
 * A typed ArrayList of NftResponseItem whose declared supertype records the element type. Every
 * override only calls the ArrayList version, so the list behaves exactly like a plain ArrayList.
 */
package tv.subs.android.model.dto

class NftListResponseData : ArrayList<NftResponseItem>() {
    override fun remove(element: NftResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): NftResponseItem {
        return super.removeAt(index)
    }

    override fun lastIndexOf(element: NftResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun indexOf(element: NftResponseItem): Int {
        return super.indexOf(element)
    }

    override fun contains(element: NftResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size
}
