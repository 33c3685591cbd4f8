/*
 * A Koin factory that wraps the activity passed in at resolution time in an InAppUpdateController,
 * which it returns as the ActivityHandle.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import app.media2.InAppUpdateController
import app.services.ActivityHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivityHandleDefinition : Function2<Scope, ParametersHolder, ActivityHandle> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActivityHandle {
        // The activity is passed as the first definition parameter
        val activity = p2.component1<AppCompatActivity>()
        // The scope p1 is not used; this instance depends only on the parameters.
        return InAppUpdateController(activity)
    }
}
