package ui

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity that shows one fragment at a time in the container placeholderId of its layout
 * layoutId.
 */
abstract class SingleFragmentActivity : AppCompatActivity() {

    @get:LayoutRes
    abstract val layoutId: Int

    @get:IdRes
    abstract val placeholderId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
    }

    /**
     * Replaces the fragment in the placeholder. With alsoAddToBackStack, back brings the previous
     * one again; with allowStateLoss, the change is committed even after the state was saved.
     */
    fun showFragment(fragment: Fragment, alsoAddToBackStack: Boolean, allowStateLoss: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(placeholderId, fragment)
        if (alsoAddToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }
}
