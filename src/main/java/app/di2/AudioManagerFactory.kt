package app.di2

import android.content.Context
import android.media.AudioManager

object AudioManagerFactory: Function2<jj.a_2, gj.a_2, AudioManager> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): AudioManager {
        // The cast is to a non-null AudioManager, so a null service throws here.
        return qi.b_2.b(p1).getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
