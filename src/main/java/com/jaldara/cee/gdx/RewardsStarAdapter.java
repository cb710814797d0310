/*
 * Keeps the star state for the scene in two parallel arrays, one of sprites and one of Box2D
 * bodies, where index i in both belongs to the same star; starCount bounds every loop over them.
 * createStars() rebuilds both arrays through RewardsStar, and the other methods either sync
 * sprites to bodies for drawing or push bodies with forces, towards a point or at random.
 * RewardsCupGdx calls all of these from its render and gesture code.
 */
package com.jaldara.cee.gdx;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.jaldara.cee.core.LogEx;

/**
 * Holds each built RewardsStar through add(); the drawing and physics code reads only the arrays.
 */
public class RewardsStarAdapter extends ArrayAdapter<RewardsStar> {

    protected final static String TAG = RewardsStarAdapter.class.getSimpleName();

    /** Max stars on the screen */
    protected final static int STAR_MAX = 85;

    /**
     * Use for animation shooting stars %).
     */
    public final static Vector2 VECTOR_RETURN_TO_CUP = new Vector2(0, -2);

    public final static float FORCE_MAX_RETURN_TO_CUP = 0.1f;

    public final static float FORCE_MAX_TOUCH_INSIDE_CUP = 1.2f;

    public final static float FORCE_MAX_TOUCH_WITHOUT_CUP = 1.2f;

    public final static float FORCE_MAX_FREE_INSIDE_CUP = 2f;

    public final static float FORCE_MAX_FREE_WITHOUT_CUP = 8.0f;

    public final static float FORCE_MAX_EXPLODE = 30.0f;

    /**
     * Stays null until setStarCount() is called; RewardsCupGdx only builds stars once it is
     * non-null.
     */
    protected Integer starCount = null;

    protected int newStarCount = 0;

    protected int tempStarCount = 0;

    protected int tempNewStarCount = 0;

    protected boolean isGold = false;

    /**
     * Filled by prepareStarsType(): the first four entries are green, the last four gold.
     */
    protected final RewardsStarType[] starTypeList = new RewardsStarType[8];

    protected final Sprite[] starSpriteList = new Sprite[STAR_MAX];

    protected final Body[] starBodyList = new Body[STAR_MAX];

    /**
     * Contrsuctor
     * @param context Aplication context
     */
    public RewardsStarAdapter(Context context) {
        // The resource id of 0 is only passed through, since these items are never shown as list
        // rows.
        super(context, 0);
    }

    /**
     * Call this mehod for drawing new star.
     *
     * @param world World
     * @param i     Index of sprites and bodies array.
     * @param isNew New star with shooting animation.
     */
    public void addItem(World world, byte i, boolean isNew) {
        // The RewardsStar constructor fills slot i of both arrays.
        add(new RewardsStar(world, this, i, isNew));
    }

    public void prepareStarsType() {
        RewardsStarType.prepareTypeList(starTypeList);
    }

    /**
     * Rebuilds every star. With starCount 10 and newStarCount 3, slots 0 to 6 get resting stars
     * near the centre and slots 7 to 9 get new stars above the screen. Counts above 85 are cut
     * down to 85, and the counts are zeroed while the slots are rebuilt.
     */
    public void createStars(World world) {
        /**
         * Limit the number of stars.
         */
        if (starCount > STAR_MAX) {
            starCount = STAR_MAX;
        }
        /**
         * Created and reset user stars count. Data.
         */
        tempStarCount = starCount;
        tempNewStarCount = newStarCount;

        starCount = 0;
        newStarCount = 0;

        /**
         * Clear old sprites and bodies.
         */
        clear(world);

        /**
         * Max stars for draw.
         */
        for (byte i = 0; i < tempStarCount; i++) {

            /**
             * Add star with start params.
             */
            if (tempStarCount - tempNewStarCount <= i) {
                /**
                 * New stars animation with shooting stars
                 */
                addItem(world, i, true);
            } else {
                /**
                 * Old stars draw with stable pos
                 */
                addItem(world, i, false);
            }
        }
        // The counts are restored only after every slot has been built, so the loops that use
        // starCount see full slots.
        starCount = tempStarCount;
        newStarCount = tempNewStarCount;
    }

    public void clear(World world) {
        for (int i = 0; i < STAR_MAX; i++) {
            try {
                // An exception in any slot is logged, and the loop moves on to the next index.
                world.destroyBody(starBodyList[i]);
                starBodyList[i] = null;
                starSpriteList[i] = null;
            } catch (Exception e) {
                LogEx.w(TAG, "clear: " + e.getMessage());
            }
        }
    }

    public void dispose() {
        // The no-argument clear() is ArrayAdapter's and only empties the item list; the bodies are
        // left in the world.
        clear();
        starCount = 0;
        newStarCount = 0;
        try {
            RewardsStarType.disposeTypeList(starTypeList);
        } catch (Exception e) {
            LogEx.w(TAG, "dispose: " + e.getMessage());
        }
    }

    public Integer getStarCount() {
        return starCount;
    }

    public int getNewStarCount() {
        return newStarCount;
    }

    public boolean isGold() {
        return isGold;
    }

    /**
     * Sets the count of stars.
     *
     * @param starCount Count of stars.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setNewStarCount(int newStarCount) {
        this.newStarCount = newStarCount;
    }

    public void setIsGold(boolean isGold) {
        this.isGold = isGold;
    }

    /**
     * Used in Gdx.lifecycle.render().
     *
     * @param cupGdx Gdx class drawing the sprites.
     * @see RewardsCupGdx#render()
     */
    public void drawSprites(RewardsCupGdx cupGdx) {
        // Draws only the first starCount slots and skips any null sprite.
        for (int s = 0; s < starCount; s++) {
            Sprite sprite = starSpriteList[s];

            if (sprite != null) {
                cupGdx.drawSprite(sprite);
            }
        }
    }

    /**
     * Draw stars. Render stars.
     */
    public void renderStars() {
        for (int i = 0; i < starCount; i++) {
            try {
                // Converts the body centre from meters to pixels and subtracts half the sprite
                // size; a body at x = 1.5 m with a 40-pixel-wide sprite gives a sprite x of 130.
                starSpriteList[i].setPosition(
                        (starBodyList[i].getPosition().x * RewardsCupGdx.PIXELS_TO_METERS) - starSpriteList[i].getWidth() / 2,
                        (starBodyList[i].getPosition().y * RewardsCupGdx.PIXELS_TO_METERS) - starSpriteList[i].getHeight() / 2
                );

                // Box2D angles are in radians and sprite rotation is in degrees.
                float starAngle = (float) Math.toDegrees(starBodyList[i].getAngle());
                starSpriteList[i].setRotation(starAngle);
            } catch (NullPointerException e) {
                LogEx.d(TAG, "renderStars: null i: " + i + " / " + starCount);
            }
        }
    }

    /**
     * @param cup RewardsGdx cup
     * @return Is all drawing stars inside RewardsStar pop cup.
     */
    public boolean checkStarsInsideCup(RewardsCup cup) {
        // Returns true when starCount is 0, and a slot that throws a NullPointerException is
        // treated as inside.
        boolean insideCup = true;
        for (int i = 0; i < starCount; i++) {
            try {
                if (!cup.checkInsideCup(starBodyList[i].getPosition())) {
                    insideCup = false;
                }

            } catch (NullPointerException e) {
                LogEx.d(TAG, "checkStarsInsideCup: null i: " + i + " / " + starCount);
            }
        }
        return insideCup;
    }

    public void explodeStars() {
        for (int i = 0; i < starCount; i++) {
            try {
                /**
                 * Smth random
                 */
                float impulseX = (float) (Math.random() * FORCE_MAX_EXPLODE - FORCE_MAX_EXPLODE / 2.0f);
                float impulseY = (float) (Math.random() * FORCE_MAX_EXPLODE - FORCE_MAX_EXPLODE / 2.0f);
                /**
                 * Stars shooting animation.
                 */
                starBodyList[i].applyForceToCenter(impulseX, impulseY, true);
            } catch (NullPointerException e) {
                LogEx.d(TAG, "explodeStars: null i: " + i + " / " + starCount);
            }
        }
    }

    public void renderStarsFree(float force) {
        // The index is drawn from all 85 slots, so with 17 stars a force is applied in about one
        // frame in five.
        byte i = (byte) (Math.random() * STAR_MAX);
        try {
            if (i < starCount) {
                /**
                 * Smth like random.
                 */
                float impulseX = (float) (Math.random() * force - force / 2.0f);
                float impulseY = (float) (Math.random() * force - force / 2.0f);
                /**
                 * Stars shooting animation.
                 */
                starBodyList[i].applyForceToCenter(impulseX, impulseY, true);
            }
        } catch (NullPointerException e) {
            LogEx.d(TAG, "renderStarsFree: null i: " + i);
        }
    }

    /**
     * Pushes every star towards the point, with the force clamped per axis.
     *
     * @param vector Vector2 for gravityToVector to dir.
     * @param force  Max force per axis.
     */
    public void renderStarsToPoint(Vector2 vector, float force) {

        for (int i = 0; i < starCount; i++) {
            try {

                // The force is the offset from the star to the target, clamped per axis below to
                // [-force, force].
                float impulseX = (vector.x - starBodyList[i].getPosition().x);
                float impulseY = (vector.y - starBodyList[i].getPosition().y);

                if (impulseX > force) {
                    impulseX = force;
                }
                if (impulseY > force) {
                    impulseY = force;
                }
                if (impulseX < -force) {
                    impulseX = -force;
                }
                if (impulseY < -force) {
                    impulseY = -force;
                }

                starBodyList[i].applyForceToCenter(impulseX, impulseY, true);

            } catch (NullPointerException e) {
                LogEx.d(TAG, "renderStarsToPoint: null i: " + i + " / " + starCount);
            }
        }
    }

    public int getStarMax() {
        return STAR_MAX;
    }
}
