/*
 * Builds one static Box2D body at the origin with four thin box fixtures that form a closed
 * rectangular frame, and destroys that body on request. The walls sit at y = 10 and y = -9 and at
 * x = ±6.5, each 0.6 thick.
 */
package com.jaldara.cee.gdx;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class RewardsBorders {
    private Body body;

    public RewardsBorders(World world) {
        // Define the borders
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        fixtureDef.shape = shape;

        // A fixture collides only with bodies whose category bits are in this mask and whose own
        // mask includes CUP_ENTITY.
        fixtureDef.filter.categoryBits = RewardsCupGdx.CUP_ENTITY;
        fixtureDef.filter.maskBits = RewardsCupGdx.WORLD_ENTITY | RewardsCupGdx.CUP_ENTITY;

        // One PolygonShape is reset before each fixture; createFixture copies the shape, so
        // reusing it and disposing it at the end leaves all four fixtures intact.
        shape.setAsBox(8.0f, 0.3f, new Vector2(0, 10), 0);
        body.createFixture(fixtureDef);

        shape.setAsBox(8.0f, 0.3f, new Vector2(0, -9), 0);
        body.createFixture(fixtureDef);

        shape.setAsBox(0.3f, 10.0f, new Vector2(-6.5f, 0.0f), 0);
        body.createFixture(fixtureDef);

        shape.setAsBox(0.3f, 10.0f, new Vector2(6.5f, 0.0f), 0);
        body.createFixture(fixtureDef);

        shape.dispose();
    }

    public void remove(World world) {
        try {
            world.destroyBody(body);
            // body is cleared only when destroyBody returns normally; an exception is dropped and
            // the field stays set.
            body = null;
        } catch (Exception e) {
        }
    }
}
