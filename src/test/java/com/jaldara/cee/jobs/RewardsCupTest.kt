/*
 * Tests the rewards cup screen and its Box2D scene. The first test opens the screen from Home's
 * drawer, with the cup fragment replaced by a subclass whose view needs no GL surface, and reads
 * the star counts, tier texts and widget. The other two build RewardsCupGdx directly: startCup
 * loads the natives and fills Gdx's globals with proxies from stub, then runs create and
 * createStars. renderUntil then steps frames until a condition on the world holds. The touch field
 * is read by the Input proxy, so setting it before tap or pan decides what getX and getY report.
 * Dynamic bodies are the stars; static ones are the cup parts and borders.
 */
package com.jaldara.cee.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.badlogic.gdx.Application
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.Input
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.Files
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidInput
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.physics.box2d.Body
import com.badlogic.gdx.physics.box2d.BodyDef
import com.badlogic.gdx.physics.box2d.Box2D
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.GdxNativesLoader
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.gdx.RewardsCupGdx
import com.jaldara.cee.model.User
import com.jaldara.cee.view.RewardsActivity
import com.jaldara.cee.view.RewardsCupActivity
import com.jaldara.cee.widget.RewardsCupFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.lang.reflect.Proxy
import java.nio.IntBuffer

/**
 * Job 20: the rewards cup. The screen runs as the app joins it (libGDX's GL thread never gets a
 * surface here); the cup's own logic runs on real Box2D, with libGDX's GL, graphics and input
 * answered by plain stand-ins in this test (the JVM has no GL).
 */
class RewardsCupTest : AppTest() {
    @Test
    fun rewardsItemShowsStarsCupAndTierWidget() {
        val home = signIn()
        waitUntil("home card") { User.getCurrentCard().rewardAdapter.updateAt != null }
        home.drawerTo(4)
        val cup = followWithoutGlSurface()

        assertEquals("45", cup.findViewById<TextView>(R.id.starsCountTextView).text.toString())
        // 45 stars plus the 35 still needed make the 80-star reward threshold.
        assertEquals("35 stars to your next reward", cup.findViewById<TextView>(R.id.starsInfoTextView).text.toString())
        assertEquals("12 stars to Gold status", cup.findViewById<TextView>(R.id.starsInfo2TextView).text.toString())
        // The single child is the cup fragment's view.
        assertEquals(1, cup.findViewById<ViewGroup>(R.id.cupLayout).childCount)
        assertEquals("You have rewards to collect.", cup.findViewById<TextView>(R.id.statusTextView).text.toString())
        cup.findViewById<View>(R.id.widget).tap()
        assertEquals(RewardsActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun newStarsFallIntoTheCupAndATapInsideExplodesThem() {
        val cup = startCup(stars = 10, newStars = 3)
        // New stars start above the screen, outside the cup.
        assertEquals(3, stars(cup).count { !insideCup(it) })

        // Four static bodies mark the closed lip, against one after the tap and three while the
        // lip is open.
        renderUntil(cup, "all stars inside and the lip closed") { stars(cup).all(::insideCup) && statics(cup) == 4 }

        // 540 is half the proxied 1080-px width, and 938 is half the 1776-px height plus the 50 px
        // the cup sits low.
        touch = 540f to 938f // the cup's middle, on screen
        // One tap, with pointer count 1 and button 0.
        cup.tap(touch.first, touch.second, 1, 0)
        // Cup, its walls, lip and shelves are gone; the four screen borders hold the stars.
        assertEquals(1, statics(cup))
        renderUntil(cup, "stars thrown out of the cup") { stars(cup).count { !insideCup(it) } >= 3 }
    }

    @Test
    fun dragAboveTheCupOpensItsLipAndDrawsTheStarsOut() {
        val cup = startCup(stars = 5, newStars = 0)
        renderUntil(cup, "lip closed") { statics(cup) == 4 }

        touch = 540f to 100f // far above the cup
        renderUntil(cup, "a star drawn out over the lip") {
            // The pan is repeated every frame with a y delta of 1. A y above 4.5 m is past the top
            // bound used by insideCup.
            cup.pan(touch.first, touch.second, 0f, 1f)
            stars(cup).any { it.position.y > 4.5f }
        }
        assertEquals(3, statics(cup))
        // Releasing the pan lets the lip close again and the stars settle back inside.
        cup.panStop(touch.first, touch.second, 0, 0)
        renderUntil(cup, "stars back in and the lip closed") { stars(cup).all(::insideCup) && statics(cup) == 4 }
    }

    private var touch = 0f to 0f

    /** The cup as RewardsCupFragment starts it, create() running first as libGDX's thread would. */
    private fun startCup(stars: Int, newStars: Int): RewardsCupGdx {
        // The natives load before Box2D.init, and every Gdx global is set before create, which
        // reads them.
        GdxNativesLoader.load()
        Box2D.init()
        Gdx.app = stub(Application::class.java)
        // Only internal file handles are answered, and they read from the app's assets at the
        // handle's path. Every other Files call returns null.
        Gdx.files = stub(Files::class.java) { name, args ->
            if (name == "internal") object : FileHandle(args[0] as String) { override fun read() = app.assets.open(path()) } else null
        }
        // Shader and program creation return handle 1, and status queries write 1 for compile and
        // link status, so the cup's shader setup sees success. Other GL calls do nothing.
        Gdx.gl = stub(GL20::class.java) { name, args ->
            when (name) {
                "glCreateShader", "glCreateProgram" -> 1
                "glGetShaderiv", "glGetProgramiv" -> (args[2] as IntBuffer).put(0, if (args[1] == GL20.GL_COMPILE_STATUS || args[1] == GL20.GL_LINK_STATUS) 1 else 0).let { null }
                else -> null
            }
        }
        Gdx.gl20 = Gdx.gl
        // A 1080 x 1776 screen at 1/60 s per frame, so each render advances 1/60 s and 1800 frames
        // are 30 s.
        Gdx.graphics = stub(Graphics::class.java) { name, _ ->
            when (name) { "getWidth" -> 1080; "getHeight" -> 1776; "getDeltaTime" -> 1 / 60f; else -> null }
        }
        // touch is read on each call, so changing it redirects later input reads.
        Gdx.input = stub(Input::class.java) { name, _ ->
            when (name) { "getX" -> touch.first.toInt(); "getY" -> touch.second.toInt(); else -> null }
        }
        val cup = RewardsCupGdx()
        cup.setContext(app)
        cup.create()
        cup.createStars(app, false, stars, newStars)
        // The wait ends when the world holds exactly `stars` dynamic bodies. With 10 and 3, the
        // new stars are part of the 10, not added to them.
        waitUntil("stars built") { stars(cup).size == stars }
        return cup
    }

    /**
     * Starts the screen the app opened, its cup fragment built without libGDX's GL surface: the
     * surface asks EGL whether OpenGL ES 2.0 is there, and the JVM has no EGL.
     */
    private fun followWithoutGlSurface(): RewardsCupActivity {
        var intent: Intent? = null
        waitUntil("start of the cup") {
            // also keeps the matching intent; the other intents drained along the way are dropped.
            generateSequence { nextStarted() }.firstOrNull { it.component?.className == RewardsCupActivity::class.java.name }?.also { intent = it } != null
        }
        val controller = Robolectric.buildActivity(RewardsCupActivity::class.java, intent)
        // The factory is set before setup, so the cup fragment created during setup is the
        // surfaceless subclass. Every other class goes through the default path.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == RewardsCupFragment::class.java.name) SurfacelessCupFragment() else super.instantiate(classLoader, className)
        }
        return controller.setup().get()
    }

    class SurfacelessCupFragment : RewardsCupFragment() {
        /**
         * Returns an empty view in place of the GL surface and gives the fragment an AndroidInput
         * proxy, so code that reaches for input finds an object.
         */
        override fun initializeForView(listener: ApplicationListener, config: AndroidApplicationConfiguration): View =
            View(requireContext()).also { input = stub(AndroidInput::class.java) }
    }

    private fun renderUntil(cup: RewardsCupGdx, what: String, condition: () -> Boolean) {
        var frames = 0
        while (!condition()) {
            // 60 frames per second for 30 s. The check throws with the label once 1800 frames pass
            // without the condition holding.
            check(++frames < 60 * 30) { "Not within 30 s of frames: $what" }
            cup.render()
        }
    }

    /**
     * getBodies fills a libGDX Array, which is then turned into a Kotlin list.
     */
    private fun bodies(cup: RewardsCupGdx) = Array<Body>().also { cup.world.getBodies(it) }.toList()
    private fun stars(cup: RewardsCupGdx) = bodies(cup).filter { it.type == BodyDef.BodyType.DynamicBody }
    private fun statics(cup: RewardsCupGdx) = bodies(cup).count { it.type == BodyDef.BodyType.StaticBody }

    /** The cup's bounds in meters: rewards_cup.png is 700 x 1000 px, centred 50 px low. */
    private fun insideCup(star: Body) = star.position.let { it.x > -3.5f && it.x < 3.5f && it.y > -5.5f && it.y < 4.5f }
}

/** A libGDX interface answering plain defaults, or what [answer] gives. */
@Suppress("UNCHECKED_CAST")
private fun <T> stub(type: Class<T>, answer: (String, kotlin.Array<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        val a = args ?: emptyArray()
        // equals and hashCode go by identity, so proxies behave in sets and maps. Other methods
        // take answer's reply, or else zero or false by primitive return type, since a null there
        // would throw on unboxing.
        when (method.name) {
            "equals" -> proxy === a[0]
            "hashCode" -> System.identityHashCode(proxy)
            else -> answer(method.name, a) ?: when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Float::class.javaPrimitiveType -> 0f
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
    } as T
