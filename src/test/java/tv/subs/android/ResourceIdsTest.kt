/*
 * Checks that the numeric ids in the built R classes match the R$ source files under src/main, and
 * that two validators' errors resolve to their expected strings. The first test scans each R$
 * source file except the anim one with a regex and loads the matching nested R class by
 * reflection. It compares every field found in both. The second test runs under Robolectric so
 * message ids resolve through the application context.
 */
package tv.subs.android

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.validation.NameValidator
import app.validation.UsernameValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    /**
     * Matches an optional int, a name, "=" and a hex or decimal literal, then ";". For example
     * "int title = 0x1F;" yields groups title and 0x1F.
     */
    private val field = Regex("""\b(?:int\s+)?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;""")

    @Test
    fun builtIdsKeepTheNumbersOfTheRTables() {
        var checked = 0
        // listFiles returns null for a missing directory, so the !! fails the test rather than
        // passing with nothing checked.
        File("src/main/java/tv/subs/android").listFiles { f -> f.name.startsWith("R$") && f.name != "R\$anim.java" }!!.forEach { table ->
            val built = Class.forName("tv.subs.android.R$" + table.name.removePrefix("R$").removeSuffix(".java"))
            field.findAll(table.readText()).forEach { m ->
                val id = built.fields.firstOrNull { it.name == m.groupValues[1] } ?: return@forEach
                // Integer.decode accepts both the 0x form and decimal. getInt(null) reads the
                // static field.
                assertEquals(m.groupValues[1], Integer.decode(m.groupValues[2]), id.getInt(null))
                checked++
            }
        }
        // The lower bound makes a run where the regex matched nothing fail.
        assertTrue("ids checked: $checked", checked > 100)
    }

    @Test
    fun validatorMessagesResolveByTheirNumbers() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(UsernameValidator.UsernameError.TooShort, UsernameValidator("ab").validate())
        // validate returns an error that carries a string resource in res.
        assertEquals("The username is too short", context.getString(UsernameValidator("ab").validate().res))
        assertEquals(NameValidator.NameError.InvalidCharacters, NameValidator("Anne  Marie").validate())
        assertEquals("Your name may hold only letters, spaces and . - , '", context.getString(NameValidator("Anne  Marie").validate().res))
    }
}
