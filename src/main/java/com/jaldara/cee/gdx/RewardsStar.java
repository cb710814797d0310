/*
 * Builds one star: picks a random start position and one of the adapter's star types, then stores
 * a new sprite and a dynamic Box2D body in slot i of the adapter's arrays. The body gets the three
 * triangle fixtures of the chosen type.
 */
package com.jaldara.cee.gdx;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.jaldara.cee.core.LogEx;

/**
 * Object for creating stars.
 *
 */
public class RewardsStar {

    private final static String TAG = RewardsStar.class.getSimpleName();

    /**
     * Create random star. Set random start position and put to world
     *
     * @param world     World.
     * @param starAdapter Star adapter.
     * @param i         Index of star.
     * @param isNew     New star, starts above the screen.
     */
    public RewardsStar(World world, RewardsStarAdapter starAdapter, byte i, boolean isNew) {

        LogEx.d(TAG, "initStar: " + i + "; newStar: " + isNew);

        final float MAX_RADIUS = 400;

        final float MAX_RADIUS_NEW = 200;
        final float Y_TOP = 850;

        float starX;
        float starY;

        if (isNew) {
            // New stars start above the screen, with x in [-400, 400) and y in [850, 1050) pixels.
            starX = (float) Math.random() * 800 - 400;
            starY = (float) Math.random() * MAX_RADIUS_NEW + Y_TOP;
        } else {
            // Existing stars start near the centre, with x in [-200, 200) and y in [-300, 300)
            // pixels.
            starX = (float) Math.random() * MAX_RADIUS - MAX_RADIUS / 2f;
            starY = (float) Math.random() * 600 - 300;
        }

        // With eight types the index is 0 to 3; gold adds 4, so green stars use types 0 to 3 and
        // gold stars use types 4 to 7.
        byte randomStarTypeIndex = (byte) (Math.random() * (starAdapter.starTypeList.length / 2));

        RewardsStarType starType = starAdapter.starTypeList[randomStarTypeIndex + (starAdapter.isGold() ? 4 : 0)];
        starAdapter.starSpriteList[i] = starType.createSprite();
        // Offsets by half the sprite size so the sprite's centre lands on (starX, starY).
        starAdapter.starSpriteList[i].setPosition(starX - starAdapter.starSpriteList[i].getWidth() / 2f, starY - starAdapter.starSpriteList[i].getHeight() / 2f +
                RewardsCupGdx.offset);

        /**
         * Box2D
         */

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The body sits at the sprite centre in meters; a centre at x = 150 pixels becomes 1.5 m.
        bodyDef.position.set(((starAdapter.starSpriteList[i].getX() + starAdapter.starSpriteList[i].getWidth() / 2f) / RewardsCupGdx.PIXELS_TO_METERS),
                ((starAdapter.starSpriteList[i].getY() + starAdapter.starSpriteList[i].getHeight() / 2f) / RewardsCupGdx.PIXELS_TO_METERS));

        // Damping slows the star's drift and spin once forces stop.
        bodyDef.linearDamping = 0.5f;

        bodyDef.angularDamping = 2;

        starAdapter.starBodyList[i] = world.createBody(bodyDef);
        starAdapter.starBodyList[i].setGravityScale(1f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.restitution = 0.7f; // Make it bounce a little bit

        fixtureDef.friction = 0.2f;
        fixtureDef.density = 0.1f;

        fixtureDef.filter.categoryBits = RewardsCupGdx.STAR_ENTITY;
        // Star fixtures collide with bodies whose category falls in this mask.
        fixtureDef.filter.maskBits = RewardsCupGdx.WORLD_ENTITY | RewardsCupGdx.CUP_ENTITY | RewardsCupGdx.TOUCH_ENTITY;

        starType.createFixture(starAdapter.starBodyList[i], fixtureDef);

    }
}
