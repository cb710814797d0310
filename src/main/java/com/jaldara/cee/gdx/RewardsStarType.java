package com.jaldara.cee.gdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Stars types.
 *
 */
public class RewardsStarType {

    /**
     * Size type: SMALL or BIG
     */
    protected final byte type;

    public static final byte SMALL = 0;

    public static final byte BIG = 1;

    /**
     * Vertices of the small star's 1st triangle
     */
    protected final float[] verticeListASmall = {0, 22, 9, -5, -14, -22};

    /**
     * Vertices of the small star's 2nd triangle
     */
    protected final float[] verticeListBSmall = {6, 6, 14, -22, -24, 6};

    /**
     * Vertices of the small star's 3rd triangle
     */
    protected final float[] verticeListCSmall = {24, 6, -14, -22, -6, 6};

    /**
     * Vertex lists for the big type
     */
    protected final float[] verticeListABig = {0, 22 * 2, 9 * 2, -5 * 2, -14 * 2, -22 * 2};
    protected final float[] verticeListBBig = {6 * 2, 6 * 2, 14 * 2, -22 * 2, -47, 6 * 2};
    protected final float[] verticeListCBig = {47, 6 * 2, -14 * 2, -22 * 2, -6 * 2, 6 * 2};

    protected final Texture texture;

    public RewardsStarType(String fileName, byte type) {
        // Loads the image at construction. prepareTypeList() runs from create(), where GL
        // resources can be made.
        texture = new Texture(fileName);
        this.type = type;
    }

    /**
     * This order fixes the green/gold split that RewardsStar's index math depends on.
     */
    public static void prepareTypeList(RewardsStarType[] starTypeList) {
        starTypeList[0] = new RewardsStarType("ic_rewards_star_green.png", BIG);
        starTypeList[1] = new RewardsStarType("ic_rewards_star_green_small.png", SMALL);

        starTypeList[2] = new RewardsStarType("ic_rewards_star_green_cut.png", BIG);
        starTypeList[3] = new RewardsStarType("ic_rewards_star_green_small_cut.png", SMALL);

        starTypeList[4] = new RewardsStarType("ic_rewards_star_gold.png", BIG);
        starTypeList[5] = new RewardsStarType("ic_rewards_star_gold_small.png", SMALL);

        starTypeList[6] = new RewardsStarType("ic_rewards_star_gold_cut.png", BIG);
        starTypeList[7] = new RewardsStarType("ic_rewards_star_gold_small_cut.png", SMALL);
    }

    public static void disposeTypeList(RewardsStarType[] starTypeList) {
        // Every slot must be filled by prepareTypeList() first. A null entry throws on dispose().
        for (RewardsStarType rewardsStarType : starTypeList) {
            rewardsStarType.dispose();
        }
    }

    public Texture getTexture() {
        return texture;
    }

    public Sprite createSprite() {
        return new Sprite(getTexture());
    }

    public void createFixture(Body body, FixtureDef fixtureDef) {

        //Create a polygon shape
        PolygonShape polygonShape = new PolygonShape();

        float[] verticeList;


        /**
         * Create a triable fixture for simulate star shape.
         *
         */

        verticeList = type == BIG ? verticeListABig : verticeListASmall;
        // Box2D works in meters, so 22 px becomes 0.22 m. Each x,y list of three points makes one
        // triangle, and three overlapping triangles approximate the star.
        polygonShape.set(RewardsCupGdx.verticesByPixelToMeters(verticeList));
        fixtureDef.shape = polygonShape;

        //Create a fixture (shape + density) and add it to the body
        body.createFixture(fixtureDef);


        verticeList = type == BIG ? verticeListBBig : verticeListBSmall;
        // The fixture keeps its own copy of the shape. That is why one PolygonShape can be reset
        // for each triangle and disposed once at the end.
        polygonShape.set(RewardsCupGdx.verticesByPixelToMeters(verticeList));
        fixtureDef.shape = polygonShape;

        //Create a fixture (shape + density) and add it to the body
        body.createFixture(fixtureDef);


        verticeList = type == BIG ? verticeListCBig : verticeListCSmall;
        polygonShape.set(RewardsCupGdx.verticesByPixelToMeters(verticeList));
        fixtureDef.shape = polygonShape;

        //Create a fixture (shape + density) and add it to the body
        body.createFixture(fixtureDef);

        //Dispose of the shape
        polygonShape.dispose();
    }

    public void dispose() {
        texture.dispose();
    }
}
