package com.anim.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.engine.anim.AnimationListener;

/**
 * An actor that plays named frame animations read from a JSON object such as
 * {"action_0":{"frames":["f0","f1"],"frameTime":0.1}}, whose frames are regions of the given atlas.
 * It starts on the first animation the JSON declares, looping, and a name the JSON lacks plays
 * that first animation too.
 * <p>
 * Each frame is drawn centred on the centre of the actor's bounds, turned and scaled about that
 * point. The size stays 0 unless set, so the position itself is the frame's centre. A region
 * packed without its blank border keeps its place in the original frame.
 */
public class EventTracker extends Actor
{
	private final ObjectMap<String, Animation> animations;
	private final Animation firstAnimation;
	private Animation animation;
	private boolean loop;
	private float stateTime;
	private AnimationListener listener;
	
	public EventTracker(TextureAtlas atlas, String json)
	{
		animations = new ObjectMap<String, Animation>();
		Animation first = null;
		for(JsonValue action = new JsonReader().parse(json).child; action != null; action = action.next)
		{
			Array<AtlasRegion> frames = new Array<AtlasRegion>();
			for(String regionName : action.get("frames").asStringArray())
				frames.add(atlas.findRegion(regionName));
			Animation anim = new Animation(action.getFloat("frameTime"), frames);
			animations.put(action.name, anim);
			if(first == null)
				first = anim;
		}
		firstAnimation = first;
		animation = first;
		loop = true;
	}
	
	/**
	 * Shares the loaded animations of the other tracker. The state, position, colour and listener
	 * are its own and start as new.
	 */
	public EventTracker(EventTracker other)
	{
		animations = other.animations;
		firstAnimation = other.firstAnimation;
		animation = firstAnimation;
		loop = true;
	}
	
	/**
	 * Starts the named animation from its first frame, even when it is already playing.
	 */
	public void setAnimation(String name, boolean loop)
	{
		animation = animations.get(name, firstAnimation);
		this.loop = loop;
		stateTime = 0.0f;
	}
	
	public void setListener(AnimationListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		
		float duration = animation.getAnimationDuration();
		// A non-looping animation that has stopped stays on its last frame.
		if(!loop && stateTime >= duration)
			return;
		
		stateTime += delta;
		if(stateTime < duration)
			return;
		
		// The listener may start another animation, so the loop flag is read before it runs.
		boolean looping = loop;
		if(looping)
			stateTime %= duration;
		if(listener != null)
		{
			listener.onComplete();
			if(!looping)
				listener.onEnd();
		}
	}
	
	/**
	 * Draws in the actor's own colour. parentAlpha is not used, and the batch colour is put back
	 * afterwards.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		AtlasRegion frame = (AtlasRegion)animation.getKeyFrame(stateTime, loop);
		float originX = frame.originalWidth / 2.0f - frame.offsetX;
		float originY = frame.originalHeight / 2.0f - frame.offsetY;
		float batchColor = batch.getColor().toFloatBits();
		batch.setColor(getColor());
		batch.draw(frame, getX() + getWidth() / 2.0f - originX, getY() + getHeight() / 2.0f - originY, originX, originY,
				frame.packedWidth, frame.packedHeight, getScaleX(), getScaleY(), getRotation());
		batch.setColor(batchColor);
	}
}
