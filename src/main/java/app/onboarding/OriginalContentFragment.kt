/*
 * Shows one switch that mirrors the router's save-media flag. The switch starts from
 * router.isSaveMediaEnabled, and every toggle writes the new value straight back with no presenter
 * in between.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import tv.subs.android.R
import ui.BaseFragment

class OriginalContentFragment : BaseFragment() {

    companion object {
        fun create() = OriginalContentFragment()
    }

    private fun onSaveOnDeviceToggled(v: CompoundButton, checked: Boolean) {
        router.isSaveMediaEnabled = checked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_original_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the listener is attached, so restoring the stored value does not write it
        // back to the router.
        requireView().findViewById<SwitchCompat>(R.id.saveOnDeviceToggle).isChecked = router.isSaveMediaEnabled
        requireView().findViewById<SwitchCompat>(R.id.saveOnDeviceToggle).apply {
            setOnCheckedChangeListener { compoundButton: CompoundButton, checked: Boolean ->
                onSaveOnDeviceToggled(compoundButton, checked)
            }
        }
    }
}
