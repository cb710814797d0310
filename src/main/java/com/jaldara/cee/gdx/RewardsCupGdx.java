/*
 * Runs the libGDX scene for the rewards view: a zero-gravity Box2D world holding a cup and up to
 * 85 star bodies, drawn through one SpriteBatch and a camera centred on the origin. create()
 * builds the world, cup, star adapter, camera and gesture input, then asks for stars.
 * createStars() can be called from outside at any time; it starts a thread that waits for the
 * current frame to finish, then, under this object's lock, pauses, rebuilds the stars and resumes.
 * Each unpaused render() steps the physics, advances the step machine in animateStepRender() and
 * draws the cup and then the stars. Tap and pan events pull stars towards the finger, open the cup
 * lip, or remove the cup and scatter the stars; the animate flag gates rendering, drawing and
 * gestures alike.
 */
package com.jaldara.cee.gdx;

import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.jaldara.cee.core.LogEx;

/**
 * Rewards cup gdx class.
 * Graphics core for Rewards View. Contains cups, stars, behaviors, animations etc.
 *
 */
public class RewardsCupGdx extends ApplicationAdapter implements ApplicationListener, GestureDetector.GestureListener {

    /**
     * In this game, 100 pixels = 1 meter
     */
    public final static float PIXELS_TO_METERS = 100f;

    /**
     * Pixels
     */
    public static final int offset = 0;

    /** No gravity in this world. */
    public static final float GRAVITY = 0;

    private final static String TAG = RewardsCupGdx.class.getSimpleName();

    /**
     * After a touch pull, further pulls are skipped until countdownSteps() has run this many
     * times, once per unpaused frame: forceTouch() sets 10, ten frames bring it to 0, and only
     * then can the next pull fire.
     */
    private static final int TOUCH_STEP_MAX = 10;

    /**
     * @see #animateStepRender()
     */
    private static final int OPEN_CUP_LIP_STEP_MAX = 20;

    /**
     * Box2D collision category bits used in fixture filters; RewardsStar gives star fixtures
     * STAR_ENTITY as their category and a mask of WORLD_ENTITY, CUP_ENTITY and TOUCH_ENTITY.
     */
    public static final short WORLD_ENTITY = 0x1 << 0;

    public static final short CUP_ENTITY = 0x1 << 1;

    public static final short STAR_ENTITY = 3;

    public static final short TOUCH_ENTITY = 0x1 << 4;

    public static final short NONE_ENTITY = 4;
    
    /**
     * Debug enable/disable
     */
    private final boolean debug = false;

    /**
     * Created in createBase() and passed to the cup, the borders and the star adapter, which add
     * bodies to it and remove them from it.
     */
    public World world;

    private Context context;
    private SpriteBatch batch;

    private RewardsBorders rewardsBorders;

    private RewardsCup rewardsCup;

    private RewardsStarAdapter starAdapter;

    /**
     * Checked by the star-building thread, so stars are only placed once createBase() and
     * createGdxSettings() have finished.
     */
    private boolean createdWorld = false;
    private OrthographicCamera camera;
    private Matrix4 debugMatrix;
    private Box2DDebugRenderer debugRenderer;

    /**
     * Animation steps
     */
    private final byte ANIMATE_STEP_SHOOTING_STARS = 0;
    /**
     * Steps advance from shooting stars to CHECK_INSIDE_CUP, then to INSIDE_CUP once every star
     * sits in the cup. A tap inside the cup moves to WITHOUT_CUP, and any other touch while
     * INSIDE_CUP goes back to CHECK_INSIDE_CUP.
     */
    private final byte ANIMATE_STEP_CHECK_INSIDE_CUP = 1;
    private final byte ANIMATE_STEP_INSIDE_CUP = 2;
    private final byte ANIMATE_STEP_WITHOUT_CUP = 3;

    /**
     * Current animation step. Start from shooting stars. #animateStep
     */
    private int animateStep = ANIMATE_STEP_SHOOTING_STARS;

    /** Current status pause/play */
    private boolean animate = false;

    /**
     * Render lifecycle thread. Multithreading! Volatile, as the star-building thread polls it.
     */
    private volatile boolean render = false;

    /**
     * Set on the first entry into INSIDE_CUP; until then, the pull towards the cup keeps running
     * even while the user pans.
     */
    private boolean startShootingStarsEnded = false;

    /**
     * Current start cup lip animation step
     */
    private int openCupLipStep = 0;

    /**
     * Current touch step
     */
    private int touchStep = 0;

    /**
     * Lifecycle animation with touch and drag.
     */
    private boolean pan = false;

    /**
     * Pause lifecycle in game thread.
     */
    public void setPause() {
        // While false, render() returns at once, drawSprite() draws nothing and the gesture
        // handlers ignore input.
        animate = false;
    }

    /**
     * Playing lifecycle in game thread.
     */
    public void setPlay() {
        animate = true;
    }

    /**
     * Paused status.
     *
     * @return Is paused.
     */
    public boolean isPaused() {
        return !animate;
    }

    /**
     * Render lifecycle status.
     *
     * @param render Render status
     */
    public void setRender(boolean render) {
        // True for the length of a frame in render(); the star thread sleeps in 50 ms steps until
        // it turns false.
        this.render = render;
    }

    /**
     * Render lifecycle status.
     *
     * @return Render status
     */
    public boolean isRender() {
        return render;
    }

    /**
     * Constructor
     */
    public RewardsCupGdx() {
    }

    @Override
    public void create() {
        try {
            // The world and starAdapter must exist before createStarsNow(), which reads the
            // adapter and hands the world to it.
            createBase();

            createGdxSettings();

            // Set before createStarsNow() so the thread it starts finds the world ready; if no
            // star count has been set yet, no thread starts. Any exception is only logged, leaving
            // later fields unset.
            createdWorld = true;

            createStarsNow();
        } catch (Exception e) {
            LogEx.e(TAG, "create: " + e);
        }
    }

    private void createBase() {
        // With zero gravity, stars move only through the forces the adapter applies and through
        // collisions.
        world = new World(new Vector2(0, GRAVITY), true);

        batch = new SpriteBatch();

        rewardsCup = new RewardsCup();
        rewardsCup.createCup(world);
        rewardsCup.createCupShelfs(world);

        // The adapter already exists if createStars() ran before create(), and reusing it keeps
        // the counts set there.
        if (starAdapter == null) {
            starAdapter = new RewardsStarAdapter(context);
        }
        // Loads the eight star types that RewardsStar picks from.
        starAdapter.prepareStarsType();
    }

    private void createGdxSettings() {
        int orientationWidth = Gdx.graphics.getWidth();
        int orientationHeight = Gdx.graphics.getHeight();
        // The swap makes width the shorter side, so the ratio is always worked out for portrait.
        // For 720x1280: scaleX 1.5, scaleY 1.3875, ratio 1.5, giving a 1080x1920 viewport. The
        // larger scale keeps the whole 1080x1776 target area visible.
        if (orientationWidth > orientationHeight) {
            int xyTmpSwap = orientationWidth;
            orientationWidth = orientationHeight;
            orientationHeight = xyTmpSwap;
        }
        final float targetWidth = 1080f;
        final float targetHeight = 1776f;
        float scaleX = targetWidth / orientationWidth;
        float scaleY = targetHeight / orientationHeight;
        float ratio = Math.max(scaleX, scaleY);
        LogEx.d(TAG, "Res: " + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight() + " / " + scaleX + ", " +
                scaleY + ", " + ratio);
        // The viewport takes the real width and height times the ratio; render() keeps it centred
        // on (0,0), so on a portrait screen x runs from about -540 to 540 pixels.
        camera = new OrthographicCamera(Gdx.graphics.getWidth() * ratio, Gdx.graphics.getHeight() * ratio);
        camera.update();

        /**
         * Gestures
         */
        Gdx.input.setInputProcessor(new GestureDetector(this));
    }

    /**
     * Public method to create stars.
     *
     * @param context Aplication context
     * @param isGold Is gold
     * @param starCount Count of stars on the screen
     * @param newStarCount Count of new stars  (use animation shooting).
     */
    public void createStars(Context context, boolean isGold, int starCount, int newStarCount) {
        // Creates the adapter with the given context only if create() has not already made one.
        try {
            if (starAdapter == null) {
                starAdapter = new RewardsStarAdapter(context);
            }
            starAdapter.setIsGold(isGold);
            starAdapter.setStarCount(starCount);
            starAdapter.setNewStarCount(newStarCount);
            LogEx.d(TAG, "createStars: " + starAdapter.getStarCount() + "/" + starAdapter.getNewStarCount() + " (isGold: " +
                    starAdapter.isGold() + ")");

            // If create() has not run yet, the thread finds createdWorld false and does nothing;
            // create() then builds the stars from the counts stored here.
            createStarsNow();
        } catch (Exception e) {
            LogEx.e(TAG, "createStars: " + e);
        }
    }

    private void createStarsNow() {
        // A null count means no count has been set, so no thread is started.
        if (starAdapter.getStarCount() != null) {
            LogEx.d(TAG, "createStarsNow");
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Wait until the current frame has finished rendering.
                        while (isRender()) {
                            sleep(50);
                        }
                        // render() holds the same lock for a whole frame, so no frame can begin
                        // between the check above and the pause below.
                        synchronized (RewardsCupGdx.this) {
                            // Inside the lock no frame is running, so the world can be changed
                            // here.
                            if (createdWorld) {
                                // Pausing makes the next render() calls, drawing and gestures skip
                                // while bodies and sprites are being replaced.
                                setPause();

                                starAdapter.createStars(world);

                                // Restarts the step machine so the new stars go through shooting
                                // and settling again.
                                animateStep = ANIMATE_STEP_SHOOTING_STARS;

                                setPlay();
                            }
                        }
                    } catch (Exception e) {
                        LogEx.e(TAG, "createStars: Thread with checking isRender: " + e.getMessage());
                    }
                }
            }.start();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Helper convert methods. Convert px coords to meters coords.
     *
     * @param vertices Float array of coordinates.
     * @return Converted float array;
     */
    public static float[] verticesByPixelToMeters(float[] vertices) {
        // Returns a new array and leaves the input unchanged; {150, -40} becomes {1.5, -0.4}.
        float[] verticesMeters = new float[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            verticesMeters[i] = vertices[i] / PIXELS_TO_METERS;
        }
        return verticesMeters;
    }

    /**
     * Takes the same lock as the star thread, so a frame and a star rebuild never overlap; when
     * paused, the frame is skipped without even clearing the screen.
     */
    @Override
    public synchronized void render() {
        try {

            if (isPaused()) {
                return;
            }

            /**
             * Force need render immediatly.
             */
            Gdx.graphics.requestRendering();

            // Tells the star thread a frame is in progress until the flag is reset below.
            setRender(true);

            camera.position.set(0, 0, 0);
            camera.update();

            // Advances physics by the frame's delta time with 6 velocity and 2 position
            // iterations; forces applied later in this frame act on the next step.
            world.step(Gdx.graphics.getDeltaTime(), 6, 2);

            /**
             * Clear default screen background.
             */
            Gdx.gl.glClearColor(0x2c / 255f, 0x28 / 255f, 0x24 / 255f, 1);

            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            // Runs the step machine and applies this frame's forces before the sprites are synced.
            animateStepRender();

            // Moves every star sprite onto its body's current position and angle.
            starAdapter.renderStars();

            batch.setProjectionMatrix(camera.combined);
            batch.begin();

            // The cup is drawn first so the stars appear on top of it.
            rewardsCup.drawSprites(this);

            starAdapter.drawSprites(this);

            batch.end();

            setRender(false);
        } catch (Exception e) {
            LogEx.e(TAG, "render: " + e);
        }
    }

    /**
     * Draw proccess for sprite.
     *
     * @param sprite Accept
     */
    public void drawSprite(Sprite sprite) {
        // Called back by the cup and the adapter for each sprite; a null inside the draw call is
        // logged and the sprite is skipped.
        if (!isPaused()) {
            try {
                batch.draw(sprite, sprite.getX(), sprite.getY(), sprite.getOriginX(), sprite.getOriginY(),
                        sprite.getWidth(), sprite.getHeight(),
                        sprite.getScaleX(), sprite.getScaleY(),
                        sprite.getRotation());
            } catch (NullPointerException e) {
                LogEx.w(TAG, "drawSprite: " + e);
            }
        }
    }

    /**
     * Screen lifecycle controller. Controll game stages and include all logic.
     */
    private void animateStepRender() {

        /**
         * Without new stars there is nothing to shoot.
         */
        if (animateStep == ANIMATE_STEP_SHOOTING_STARS && starAdapter.getNewStarCount() == 0) {
            // Without new stars there is nothing to shoot in from above, so the machine goes
            // straight to settling.
            animateStep = ANIMATE_STEP_CHECK_INSIDE_CUP;
        }

        // Counts down the lip and touch counters once per unpaused frame, stopping at zero.
        countdownSteps();

        switch (animateStep) {

            case ANIMATE_STEP_SHOOTING_STARS:
                // The shooting step lasts a single frame; new stars already start above the
                // screen, and the next step pulls them down.
                animateStep = ANIMATE_STEP_CHECK_INSIDE_CUP;
                break;

            case ANIMATE_STEP_CHECK_INSIDE_CUP:
                /**
                 * Main animation analog.
                 */
                if (!pan || !startShootingStarsEnded) {
                    // Pulls every star towards (0, -2) m with at most 0.1 force per axis; this is
                    // skipped only while panning after the stars have first settled.
                    starAdapter.renderStarsToPoint(RewardsStarAdapter.VECTOR_RETURN_TO_CUP, RewardsStarAdapter.FORCE_MAX_RETURN_TO_CUP);
                }

                if (starAdapter.checkStarsInsideCup(rewardsCup)) {
                    // After a touch has opened the lip, the lip cannot close again until 20 frames
                    // have passed, even if every star is inside.
                    if (openCupLipStep == 0) {
                        rewardsCup.createCupLipBorder(world);
                        animateStep = ANIMATE_STEP_INSIDE_CUP;
                        startShootingStarsEnded = true;
                    }
                }

                break;

            case ANIMATE_STEP_INSIDE_CUP:
                /**
                 * Free movement in cup with added mercy method.
                 */
                if (pan) {
                    return;
                }
                // Reached only when not panning; nudges one randomly chosen star with up to ±1
                // force per axis.
                starAdapter.renderStarsFree(RewardsStarAdapter.FORCE_MAX_FREE_INSIDE_CUP);

                break;

            case ANIMATE_STEP_WITHOUT_CUP:
                /**
                 * Explode.
                 *
                 * Free movement with max force and added mercy method.
                 */
                if (pan) {
                    return;
                }
                // Same random nudge, but with up to ±4 per axis now that the cup is gone.
                starAdapter.renderStarsFree(RewardsStarAdapter.FORCE_MAX_FREE_WITHOUT_CUP);
        }
    }

    @Override
    public void dispose() {
        try {
            // Stars and the cup are removed before world.dispose(); an exception stops the
            // remaining steps and is only logged.
            starAdapter.dispose();

            rewardsCup.remove(world);

            // Borders exist only after a tap has removed the cup.
            if (rewardsBorders != null) {
                rewardsBorders.remove(world);
            }

            world.dispose();

            batch.dispose();
        } catch (Exception e) {
            LogEx.w(TAG, "dispose: " + e.getMessage());
        }
    }

    private void countdownSteps() {
        if (openCupLipStep > 0) {
            openCupLipStep--;
        }

        if (touchStep > 0) {
            touchStep--;
        }
    }

    /**
     * Converts the current touch position to world coords in meters.
     *
     * @return Vector 2
     */
    public Vector2 convertXY() {
        // Uses the current pointer position from Gdx.input, not the coordinates a gesture passes
        // in.
        return convertXY(Gdx.input.getX(), Gdx.input.getY());
    }

    public Vector2 convertXY(float x, float y) {
        Vector3 coord = new Vector3(x, y, 0);
        // Unprojecting maps screen pixels, with y pointing down, into camera space centred on the
        // origin; the screen centre becomes (0,0), and dividing by 100 gives meters.
        camera.unproject(coord);

        return new Vector2(coord.x / PIXELS_TO_METERS, coord.y / PIXELS_TO_METERS);
    }

    /*
     * Gestures
     */

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (isPaused()) {
            return true;
        }
        try {
            // Scatters only when the stars have settled in the cup and the touch falls inside the
            // cup; every other tap becomes a pull.
            if (starAdapter.getStarCount() > 0 && animateStep == ANIMATE_STEP_INSIDE_CUP
                    && rewardsCup.checkInsideCup(convertXY())) {
                animateStep = ANIMATE_STEP_WITHOUT_CUP;
                // The cup bodies are replaced by RewardsBorders bodies, and the step switches to
                // WITHOUT_CUP before the scatter.
                rewardsCup.remove(world);
                rewardsBorders = new RewardsBorders(world);

                // Applies a random force of up to ±15 per axis to each star.
                starAdapter.explodeStars();
            } else {
                forceTouch();
            }
        } catch (Exception e) {
            LogEx.d(TAG, "tap: " + e.getMessage());
        }
        return true;
    }

    /**
     * Force render method with added mercy logic.
     */
    private void forceTouch() {
        try {
            if (starAdapter.getStarCount() != 0) {
                if (animateStep == ANIMATE_STEP_INSIDE_CUP) {
                    // Touching settled stars opens the lip, returns to the settling step and
                    // blocks closing for OPEN_CUP_LIP_STEP_MAX frames.
                    rewardsCup.removeCupLipBorder(world);
                    animateStep = ANIMATE_STEP_CHECK_INSIDE_CUP;
                    openCupLipStep = OPEN_CUP_LIP_STEP_MAX;
                }

                /**
                 * Counter for animation with touch.
                 */
                if (touchStep == 0) {
                    touchStep = TOUCH_STEP_MAX;

                    // The pull is the offset to the touch point, capped at 1.2 per axis: a star at
                    // (0,0) with a touch at (3,-0.5) gets (1.2, -0.5).
                    starAdapter.renderStarsToPoint(convertXY(), RewardsStarAdapter.FORCE_MAX_TOUCH_WITHOUT_CUP);
                }
            }
        } catch (Exception e) {
            LogEx.d(TAG, "forceTouch: " + e.getMessage());
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Returning true marks the event as handled.
        return true;
    }

    @Override
    public boolean longPress(float x, float y) {
        return true;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return true;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        if (isPaused()) {
            return true;
        }
        // While set, random nudges stop and, after the first settle, so does the pull towards the
        // cup; each pan event tries a touch pull, limited by touchStep.
        pan = true;

        forceTouch();

        return true;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        if (isPaused()) {
            return true;
        }
        // Clearing the flag lets the random nudges and the cup pull run again.
        pan = false;
        return true;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return true;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return true;
    }

    @Override
    public void pinchStop() {
    }
}
