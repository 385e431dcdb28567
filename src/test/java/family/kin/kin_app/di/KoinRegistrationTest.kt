/*
 * Runs two passes that share one missing list. The first gets each definition from a live scope,
 * with StandInParameters supplying constructor arguments. The second scans the compiled app
 * classes for the types they request and looks each one up among the declared definitions, without
 * resolving it. StandInParameters builds its values reflectively, recursing through constructors
 * up to a depth limit. startHost runs TestHost.start once before the test.
 */
package family.kin.kin_app.di

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.KinApplication
import family.kin.kin_app.TestHost
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.time.LocalDateTime
import kotlin.reflect.KClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoScopeDefFoundException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Boots KinApplication as the manifest declares it and checks the Koin wiring it starts: every
 * definition of every loaded module resolves its dependencies (view models get a SavedStateHandle
 * and stand-in parameters), and every ScopeActivity/ScopeFragment has a scope that holds the view
 * models and other types it asks Koin for. All misses are reported at once.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class KoinRegistrationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startHost() {
            TestHost.start()
        }
    }

    @Test
    fun everyRequestedTypeIsRegistered() {
        assertTrue(RuntimeEnvironment.getApplication() is KinApplication)
        val koin = GlobalContext.get()
        val scopes = koin.scopeRegistry.scopeDefinitions
        // first throws NoSuchElementException when no declared scope is the root.
        val root = scopes.values.first { it.isRoot }
        val missing = mutableListOf<String>()

        // Each definition, built in its own scope.
        for (scopeDefinition in scopes.values) {
            // Each non-root qualifier gets a fresh scope named after it, so scoped definitions
            // resolve as they would inside their component.
            val scope = if (scopeDefinition.isRoot) koin.scopeRegistry.rootScope
            else koin.createScope("check-${scopeDefinition.qualifier.value}", scopeDefinition.qualifier)
            for (definition in scopeDefinition.definitions) {
                try {
                    // The primary type together with the definition's qualifier selects exactly
                    // this definition, and the lambda gives each get a new StandInParameters.
                    scope.get<Any?>(definition.primaryType, definition.qualifier) { StandInParameters() }
                } catch (e: Throwable) {
                    // The chain is e followed by each of its causes; last() is the innermost
                    // cause, which is the one reported.
                    val chain = generateSequence(e) { it.cause }
                    // A stand-in parameter may stop a definition early; only a missing registration fails.
                    if (chain.any { it is NoBeanDefFoundException || it is NoScopeDefFoundException || it is StackOverflowError }) {
                        missing += "$definition: ${chain.last()}"
                    } else {
                        // Other failures, such as a constructor that rejects a value built by
                        // StandInParameters, are only printed and do not fail the test.
                        println("not built with stand-in parameters: $definition: ${chain.last()}")
                    }
                }
            }
        }

        // What each app class asks for: the view models of its delegated properties, and the types
        // of its inject() calls. A scope component resolves through its own scope, then the root.
        val classesRoot = File(KinApplication::class.java.getResource("KinApplication.class")!!.toURI()).parentFile
        val loader = KinApplication::class.java.classLoader
        // requests counts every type checked, so the assertion at the end fails when the scan
        // found nothing to check.
        var requests = 0
        classesRoot.walk().filter { it.name.endsWith(".class") }.forEach { file ->
            val name = "family.kin.kin_app." + file.relativeTo(classesRoot).path.removeSuffix(".class").replace(File.separatorChar, '.')
            // Classes with $inlined$inject in their name are kept anywhere, as are top-level
            // classes under ui; for example ui.home.HomeFragment is kept, while
            // ui.home.HomeFragment$Companion and a top-level class outside ui are skipped.
            if (!name.contains("\$inlined\$inject") && (name.contains('$') || !name.startsWith("family.kin.kin_app.ui."))) return@forEach
            // Passing false loads the class without running its static initialisers, and a class
            // that fails to load is skipped.
            val cls = runCatching { Class.forName(name, false, loader) }.getOrNull() ?: return@forEach
            // owner is the class named before the first '$', and requests found in a helper class
            // are reported against it.
            val owner = Class.forName(name.substringBefore('$'), false, loader)
            val asked = mutableListOf<Class<*>>()
            // For an inject helper, the first type argument of its first generic interface is
            // taken as the requested type; when that argument is not a plain class, nothing is
            // added.
            if (name.contains("\$inlined\$inject")) {
                ((cls.genericInterfaces.firstOrNull() as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>)?.let { asked += it }
            }
            // Only concrete scope components must have a declared scope, which is looked up by
            // TypeQualifier's value for the class.
            if (AndroidScopeComponent::class.java.isAssignableFrom(cls) && !Modifier.isAbstract(cls.modifiers)) {
                if (scopes[TypeQualifier(cls.kotlin).value] == null) missing += "${cls.name} opens a scope that no module declares"
                // Fields ending in $delegate back Kotlin delegated properties. For
                // viewModel$delegate the getter is getViewModel, and its return type is the
                // property's type. Superclasses within family.kin. are scanned too.
                generateSequence<Class<*>>(cls) { it.superclass }.takeWhile { it.name.startsWith("family.kin.") }.forEach { c ->
                    c.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
                        val getter = "get" + field.name.removeSuffix("\$delegate").replaceFirstChar { it.uppercase() }
                        // Only getters that return a ViewModel subclass count; other delegated
                        // properties are ignored.
                        c.declaredMethods.firstOrNull { it.name == getter && it.parameterCount == 0 }?.returnType
                            ?.takeIf { ViewModel::class.java.isAssignableFrom(it) }?.let { asked += it }
                    }
                }
            }
            for (type in asked) {
                requests++
                val own = if (AndroidScopeComponent::class.java.isAssignableFrom(owner)) scopes[TypeQualifier(owner.kotlin).value] else null
                // A type matches when it is the primary or a secondary type of a definition in the
                // owner's own scope or in the root scope; a type declared only in another scope
                // still counts as missing.
                if (listOfNotNull(own, root).none { s -> s.definitions.any { it.primaryType.java == type || it.secondaryTypes.any { t -> t.java == type } } }) {
                    missing += "${owner.name} asks for ${type.name}, which is not registered"
                }
            }
        }
        println("Koin requests checked: $requests")
        assertTrue("found no Koin requests in the app's classes", requests > 0)
        assertTrue("Koin registrations missing:\n" + missing.joinToString("\n"), missing.isEmpty())
    }

    /** Parameters for any definition: the SavedStateHandle and a stand-in of each asked type. */
    private class StandInParameters : DefinitionParameters() {
        /**
         * made keeps each value that elementAt builds, so a later getOrNull for the same type
         * returns that object; getOrNull never builds one itself.
         */
        private val made = HashMap<Class<*>, Any?>()

        @Suppress("UNCHECKED_CAST")
        override fun <T> elementAt(i: Int, clazz: KClass<*>): T = made.getOrPut(clazz.java) { standIn(clazz.java, 0) } as T

        @Suppress("UNCHECKED_CAST")
        override fun <T> getOrNull(clazz: KClass<*>): T? =
            (if (clazz == SavedStateHandle::class) SavedStateHandle() else made[clazz.java]) as T?

        private fun standIn(type: Class<*>, depth: Int): Any? = when {
            type == String::class.java -> "standard_key"
            type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> false
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> 0
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> 0L
            // Any other primitive gets its zero value from a one-element array, for example 0.0
            // for double.
            type.isPrimitive -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)
            // isAssignableFrom also accepts every supertype of ArrayList, so List, Collection and
            // even Object get an empty ArrayList; this check comes before the HashMap one.
            type.isAssignableFrom(ArrayList::class.java) -> ArrayList<Any>()
            type.isAssignableFrom(HashMap::class.java) -> HashMap<Any, Any>()
            type.isEnum -> type.enumConstants.first()
            type == Uri::class.java -> Uri.EMPTY
            type == LocalDateTime::class.java -> LocalDateTime.now()
            // Past depth 4 nothing is built, which stops recursion through constructors that need
            // their own type.
            depth > 4 -> null
            else -> type.declaredFields.firstOrNull { it.name == "INSTANCE" && Modifier.isStatic(it.modifiers) }?.get(null)
                ?: type.declaredConstructors.sortedByDescending { it.parameterCount }.firstNotNullOfOrNull { constructor ->
                    runCatching {
                        // After a static INSTANCE field, constructors are tried from the most
                        // parameters down, and one that throws is skipped; if every constructor
                        // fails, a nested subclass of the type is tried.
                        constructor.isAccessible = true
                        constructor.newInstance(*constructor.parameterTypes.map { standIn(it, depth + 1) }.toTypedArray())
                    }.getOrNull()
                }
                ?: type.declaredClasses.filter { type.isAssignableFrom(it) && it != type }.firstNotNullOfOrNull { standIn(it, depth + 1) }
        }
    }
}
