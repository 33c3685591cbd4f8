package app.di2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object RequestManagerFactory: Function2<jj.a_2, gj.a_2, RequestManager> {
    /**
     * Glide ties the RequestManager's lifecycle to whatever object is passed to with.
     */
    override fun invoke(p1: jj.a_2, p2: gj.a_2): RequestManager =
        Glide.with(qi.b_2.b(p1))
}
