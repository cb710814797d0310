/*
 * Manages a cup built from a sprite drawn from rewards_cup.png, a static body matching the
 * sprite's rectangle, and up to three more static bodies of thin walls: the cup's floor and sides,
 * an optional bar across the lip, and optional funnel shelves above it. createCup must run first,
 * because it loads the texture used by drawSprites and disposeTexture and sets the meter bounds
 * tested by checkInsideCup. The lip bar and the shelves are added and removed on their own. remove
 * tears everything down, and each body removal catches and logs its own failure so the later steps
 * still run.
 */
package com.jaldara.cee.gdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.jaldara.cee.core.LogEx;

public class RewardsCup {
    private static final String TAG = "RewardsCup";
    private Texture cupTexture;
    private Sprite cupSprite;
    private Body cupBody;            // Static cup
    private Body cupBorderBody;      // Static borders of the cup
    private Body cupLipClosedBorderBody = null; // Static shape that blocks the lip when lids are closed
    private Body cupShelfsBorderBody = null;    // Static shelves above the cup
    private float left;
    private float right;
    private float top;
    private float bottom;
    /**
     * Number of pixels by which the sprite is lowered below the origin; the body position and the
     * inside bounds carry the same offset.
     */
    private final static int CUP_DY = 50;
    /**
     * Y of the lip bar's centre in world meters, just above the top ends of the side walls, which
     * reach about y = 3.98.
     */
    public final static float CUP_LIP_TOP_Y = 4.2f;

    public void drawSprites(RewardsCupGdx cupGdx) {
        if (cupSprite != null) {
            cupGdx.drawSprite(cupSprite);
        }
    }

    public void createCup(World world) {

        // Load the cup texture
        cupTexture = new Texture("rewards_cup.png");
        cupSprite = new Sprite(cupTexture);
        // Centres the sprite horizontally on x = 0 and puts its centre at y = -CUP_DY pixels.
        cupSprite.setPosition(-cupSprite.getWidth() / 2, -cupSprite.getHeight() / 2 - CUP_DY);

        // Add the cup as a Box2D body
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // The body sits at the sprite centre converted to meters, which works out to (0, -CUP_DY /
        // PIXELS_TO_METERS).
        bodyDef.position.set((cupSprite.getX() + cupSprite.getWidth() / 2) / RewardsCupGdx.PIXELS_TO_METERS,
                (cupSprite.getY() + cupSprite.getHeight() / 2) / RewardsCupGdx.PIXELS_TO_METERS);
        cupBody = world.createBody(bodyDef);
        cupBody.setUserData(cupSprite);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(cupSprite.getWidth() / 2 / RewardsCupGdx.PIXELS_TO_METERS, cupSprite.getHeight() / 2 / RewardsCupGdx.PIXELS_TO_METERS);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.1f;

        // This full-size box gets the NONE_ENTITY category; the walls that objects collide with
        // come from the CUP_ENTITY fixtures in createCupBorder.
        fixtureDef.filter.categoryBits = RewardsCupGdx.NONE_ENTITY;

        cupBody.createFixture(fixtureDef);
        shape.dispose();

        createCupBorder(world);

        // The bounds mirror the sprite rectangle in meters; for a sprite 300 px tall, top is (150
        // - 50) / PIXELS_TO_METERS and bottom is (-150 - 50) / PIXELS_TO_METERS.
        left = -cupSprite.getWidth() / 2 / RewardsCupGdx.PIXELS_TO_METERS;
        right = cupSprite.getWidth() / 2 / RewardsCupGdx.PIXELS_TO_METERS;
        top = (cupSprite.getHeight() / 2 - CUP_DY) / RewardsCupGdx.PIXELS_TO_METERS;
        bottom = (-cupSprite.getHeight() / 2 - CUP_DY) / RewardsCupGdx.PIXELS_TO_METERS;
    }
    public boolean checkInsideCup(Vector2 pos) {
        // All comparisons are strict, so a point lying exactly on an edge counts as outside.
        return pos.x > left && pos.y < top && pos.x < right && pos.y > bottom;
    }

    public void remove(World world) {
        removeCup(world);
        removeCupBorder(world);
        removeCupLipBorder(world);
        removeCupShelfs(world);
        disposeTexture();
    }
    public void removeCup(World world) {
        try {
            world.destroyBody(cupBody);
            cupBody = null;
            // The sprite reference is cleared along with the body, so drawSprites stops drawing;
            // the texture stays loaded until disposeTexture.
            cupSprite = null;
        } catch (Exception e) {
            LogEx.w(TAG, "removeCup: " + e.getMessage());
        }
    }
    public void disposeTexture() {
        cupTexture.dispose();
    }

    public void createCupBorder(World world) {
        // Define the static borders of the cup
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);
        cupBorderBody = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        fixtureDef.shape = shape;

        fixtureDef.filter.categoryBits = RewardsCupGdx.CUP_ENTITY;
        fixtureDef.filter.maskBits = RewardsCupGdx.WORLD_ENTITY | RewardsCupGdx.CUP_ENTITY;

        // Floor bar 5 m wide centred at y = -5.1, bridging the lower ends of the side walls near x
        // = ±2.36.
        shape.setAsBox(2.5f, 0.3f, new Vector2(0, -5.1f), 0);
        cupBorderBody.createFixture(fixtureDef);

        // The left wall is 9.2 m long and tilted -84°, so its ends fall near (-2.36, -5.18) at the
        // floor and (-3.32, 3.98) at the top; the cup therefore widens upward, and the right wall
        // mirrors it.
        shape.setAsBox(4.6f, 0.3f, new Vector2(-2.84f, -0.6f), (float) Math.toRadians(-84));
        cupBorderBody.createFixture(fixtureDef);

        shape.setAsBox(4.6f, 0.3f, new Vector2(2.84f, -0.6f), (float) Math.toRadians(84));
        cupBorderBody.createFixture(fixtureDef);

        shape.dispose();
    }

    public void removeCupBorder(World world) {
        try {
            world.destroyBody(cupBorderBody);
            cupBorderBody = null;
        } catch (Exception e) {
            LogEx.w(TAG, "removeCupBorder: " + e.getMessage());
        }
    }

    public void createCupLipBorder(World world) {
        // Define the shield at the cup lip
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);
        cupLipClosedBorderBody = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        fixtureDef.shape = shape;

        fixtureDef.filter.categoryBits = RewardsCupGdx.CUP_ENTITY;
        fixtureDef.filter.maskBits = RewardsCupGdx.WORLD_ENTITY | RewardsCupGdx.CUP_ENTITY;

        // The bar spans x from -3 to 3 at CUP_LIP_TOP_Y, lying across the cup's opening.
        shape.setAsBox(3f, 0.3f, new Vector2(0, CUP_LIP_TOP_Y), 0);
        cupLipClosedBorderBody.createFixture(fixtureDef);

        shape.dispose();
    }

    public void removeCupLipBorder(World world) {
        try {
            world.destroyBody(cupLipClosedBorderBody);
            cupLipClosedBorderBody = null;
        }catch (Exception e) {
            LogEx.w(TAG, "removeCupLipBorder: " + e.getMessage());
        }
    }

    public void createCupShelfs(World world) {
        // Define the shelves above the cup
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);
        cupShelfsBorderBody = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        fixtureDef.shape = shape;

        fixtureDef.filter.categoryBits = RewardsCupGdx.CUP_ENTITY;
        fixtureDef.filter.maskBits = RewardsCupGdx.WORLD_ENTITY | RewardsCupGdx.CUP_ENTITY;

        // Each side shelf is 18 m long at ±45°; the left one runs from about (-15.86, 16.66) down
        // to (-3.14, 3.94), so its low end lies beside the cup opening, and the right shelf
        // mirrors it.
        shape.setAsBox(9f, 0.01f, new Vector2(-9.5f,10.3f), (float) Math.toRadians(-45));
        cupShelfsBorderBody.createFixture(fixtureDef);

        shape.setAsBox(9f, 0.01f, new Vector2(9.5f,10.3f), (float) Math.toRadians(45));
        cupShelfsBorderBody.createFixture(fixtureDef);

        // A 32 m wide plate at y = 16 closes the space above the two shelves.
        shape.setAsBox(16f, 0.01f, new Vector2(0, 16f), 0);
        cupShelfsBorderBody.createFixture(fixtureDef);

        shape.dispose();
    }

    public void removeCupShelfs(World world) {
        try {
            world.destroyBody(cupShelfsBorderBody);
            cupShelfsBorderBody = null;
        }catch (Exception e) {
            LogEx.w(TAG, "removeCupShelfs: " + e.getMessage());
        }
    }
}
