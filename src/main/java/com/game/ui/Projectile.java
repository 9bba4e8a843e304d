/*
 * Moves, collides and draws a single shot, with behaviour chosen by hundred-wide type bands from
 * below 100 up to 999. spawn sizes the sprite and sets the band's start state, then update
 * advances the position and runs the band logic. moveStep splits vertical motion into steps that
 * each call handleOverlaps against world.enemies, and render draws a sprite, a pooled particle
 * effect or a tiled beam. Types 700-799 are beams whose length is cut by the enemy they hit, via
 * beamTopY, and render anchors them to the player. When world is null, player-relative choices
 * fall back to screen positions.
 */
package com.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.Rectangle;
import com.game.core.data.assets.GameSprites;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameUtils;

public final class Projectile extends GameEntity {
    //铲类型(700-799)贴图的横向偏移
    float offsetX;
    /**
     * Obtained from pool 0 for types 500-599 and pool 1 for 100-199, drawn in place of a sprite,
     * and handed back in release.
     */
    ParticleEffectPool.PooledEffect effect;
    //300-399类型的自转角度
    float rotation;
    //每次移动开始时置true，铲类型命中时只触发一次效果
    boolean immediateFire=false;
    /**
     * For homing shots (100-199), speed comes from velocityX and both retargetTimer and
     * retargetInterval come from velocityY as they stand after super.spawn; the timer then counts
     * delta seconds.
     */
    float retargetTimer;
    float targetSpeedX;
    float targetSpeedY;
    float accelX;
    float accelY;
    float retargetInterval;
    float speed;
    //发射后先减速上抛，再转为下落/追踪
    boolean settling;

    //锁定的敌人下标，-1为未锁定，-2为不再寻找
    int targetIndex = -1;
    
    //检查碰撞要运算的矩形
    Rectangle hitBox = new Rectangle();
    /**
     * Both rectangles are reused on every overlap test, so handleOverlaps rewrites all four fields
     * of each before comparing.
     */
    Rectangle otherBox = new Rectangle();
    
    //这个是铲效果特殊显示
    boolean isBeam = false;
    //铲贴图的滚动偏移
    int scrollOffset = 0;

    public Projectile(GameWorld world){this.world = world;};

    @Override
    public final void spawn(float x,float y,float speedX,float speedY,int type,int size,int hp,int extra) {//生成
        super.spawn(x,y,speedX,speedY,type,size,hp,extra);
        // A beam keeps its post-spawn posX as offsetX, which render adds to the player x, and uses
        // size for both sides.
        if(type>=700&&type<800){isBeam = true;offsetX=posX;width=size;height=size;}
        else{
        	isBeam = false;offsetX=0;
        	width = GameSprites.animations.get(type+"").getKeyFrame(stateTime).getRegionWidth();
        	height = GameSprites.animations.get(type+"").getKeyFrame(stateTime).getRegionHeight();
        	//取宽高中较小的比例，按size缩放
        	float scale = width/size;
        	if(scale>height/size){scale=height/size;}
        	// The shorter side becomes size and the aspect ratio is kept: a 40x20 frame with size
        	// 10 gives scale 2 and a 20x10 shot.
        	width /= scale;
            height /= scale;
        }
        if(type>=100){
            
            // Bands 100-199, 500-599 and 800-999 start with the settling arc; only the first two
            // take a particle effect.
            if(type<200||type>=500&&type<600||type>=800&&type<1000){
            	if(type>=500&&type<600){
            		effect = AssetLoader.daodanEffectPools[0].obtain();	
            	}
            	if(type>=100&&type<200){
            		effect = AssetLoader.daodanEffectPools[1].obtain();	
            	}
            	speed=velocityX;retargetTimer=retargetInterval=velocityY;
            	if(world==null){
            		if(x<AssetLoader.screenWidth/2){velocityX=-5;}else{velocityX=5;}
                }else{
            	// The initial drift points away from the player, or away from screen centre when
            	// there is no world: a shot left of it gets -5.
            	if(x-world.player.posX<0){velocityX=-5;}//初始水平方向
                else{velocityX=5;}
                }
                // Starts falling at -10 and rises 0.5 per frame, so settling lasts 30 frames before
                // the speed jumps to 10.
                velocityY=-10;
                settling=true;
                
            }else if(type<300){speed=velocityY;aimAtTarget();if(velocityY<0){velocityX=0;velocityY=speedY;}}
        }
        updateAngle(velocityY,velocityX);
        // Cleared so that homing shots begin unlocked; the update call then moves the shot once,
        // during spawn itself.
        targetIndex=-1;
        update();
    };

    //朝第一个可攻击的敌人方向发射
    private void aimAtTarget(){
    	if(world!=null){
    		target = null;
        	for(int i=0;i<world.enemies.size();i++) {
        		target = world.enemies.get(i);
        		// Only a live enemy whose centre is more than 100 below the top edge counts, and
        		// the first in list order wins; with none, target ends null.
        		if(target.isAlive()&&target.getCenterY()<AssetLoader.screenHeight-100){
        			targetIndex = i;
        			break;
        		}
        		target = null;
        	}
    		if(target!=null){
    			// angle is used as degrees for sin and cos, so the new velocity has magnitude
    			// speed.
    			angle = GameUtils.angleBetween(posX, posY, target.posX, target.posY);
    			velocityY =(float) Math.sin(angle*Math.PI/180)*speed;
    			velocityX =(float) Math.cos(angle*Math.PI/180)*speed;
    		}else{velocityX=0;}
    		updateAngle(velocityY,velocityX);
    	}
	}
    //铲类型的下边界
    int beamTopY=AssetLoader.screenHeight;

    @Override
    public final void update() {
        // Horizontal motion is applied before the band logic; vertical motion happens inside each
        // band.
        posX+=velocityX;
        timer+=Gdx.graphics.getDeltaTime()*1000;
        stateTime +=  Gdx.graphics.getDeltaTime();
        // A shot more than 100 pixels off any edge is deactivated, but this tick's band logic
        // still runs.
        if(posX<-100||posY<-100||posX>AssetLoader.screenWidth+100||posY>AssetLoader.screenHeight+100){active = false;}
        if(type<100){
            moveStep(true);
        }
        
        else if(type<200){

            if(settling){
                // Drift decays by 0.1 per frame, from 5 to about 2 over the 30 settling frames,
                // then is zeroed when velocityY becomes 10.
                if(velocityX<0)velocityX+=0.1f;
                else if(velocityX>0)velocityX-=0.1f;
                if(velocityY<5){
                    velocityY+=0.5f;
                    if(velocityY>=5){velocityY=10;velocityX=0;settling=false;}
                }
                updateMotion();
                posY+=velocityY;			
    		}else{
                //未锁定时寻找上方可攻击的敌人
                if(type>=100){
                	if(targetIndex<0){
                    	// Homing shots only lock onto live enemies above them (larger posY) and
                    	// more than 100 below the top edge.
                    	for(int i=0;world!=null&&targetIndex!=-2&&i<world.enemies.size();i++) {
                    		target = world.enemies.get(i);
                    		if(target.isAlive()&&target.getCenterY()<AssetLoader.screenHeight-100&&target.posY>posY){
                    			targetIndex = i;
                    			break;
                    		}
                    	}
                    }else{
                        //速度逐步逼近目标速度
                        if(targetSpeedX!=0&targetSpeedY!=0){
                        	updateAngle(velocityY,velocityX);
                        	if(velocityX<targetSpeedX){
                        		velocityX+=accelX;if(velocityX>targetSpeedX){velocityX=targetSpeedX;}
                            }else if(velocityX>targetSpeedX){
                            	velocityX-=accelX;if(velocityX<targetSpeedX){velocityX=targetSpeedX;}
                            }
                        	if(velocityY<targetSpeedY){
                        		velocityY+=accelY;if(velocityY>targetSpeedY){velocityY=targetSpeedY;}
                            }else if(velocityY>targetSpeedY){
                            	velocityY-=accelY;if(velocityY<targetSpeedY){velocityY=targetSpeedY;}
                            }
                        }
                        //定时重新计算朝向目标的速度
                        if(retargetTimer>=retargetInterval){retargetTimer = 0;
                        target = world.enemies.get(targetIndex);
    	                if(target!=null&&target.isAlive()){
    	                angle = GameUtils.angleBetween(posX, posY, target.posX, target.posY);
    	                targetSpeedX = (float) Math.cos(angle*Math.PI/180)*speed;
    	                targetSpeedY = (float) Math.sin(angle*Math.PI/180)*speed;
    	                // Each axis steps by its gap divided by speed, so the gap closes in about
    	                // speed ticks: with speed 8 and an x gap of 4, accelX is 0.5, which takes
    	                // 8 ticks.
    	                accelX = Math.abs((velocityX-targetSpeedX)/speed);
    	                accelY = Math.abs((velocityY-targetSpeedY)/speed);
    	                updateAngle(velocityY, velocityX);
    	                }else{targetIndex=-1;}
                        }else{retargetTimer += Gdx.graphics.getDeltaTime();}
                    }
                }
                // Homing shots move in a single vertical step, then test overlaps once and die on
                // their first hit.
                posY+=velocityY;
                handleOverlaps(true);
            }
        }
        else if(type<300){
            moveStep(true);
        }
        else if(type<400){
            rotation+=15;
            moveStep(true);
            }
        else if(type<500){
            posY+=velocityY;
            // Band 400-499 moves here, not in moveStep; its hits are non-lethal, calling hit(0).
            moveStep(false);
        }
        else if(type<600){
            if(settling){
                if(velocityX<0)velocityX+=0.1f;
                else if(velocityX>0)velocityX-=0.1f;
                if(velocityY<5){
                    velocityY+=0.5f;
                    if(velocityY>=5){velocityY=10;velocityX=0;settling=false;}
                }
                updateMotion();
                posY+=velocityY;			
    		}else{
			posY+=velocityY;moveStep(true);
			
			// Once settled, a 500-599 shot dies with code 1 when its y passes screenHeight minus
			// half its height, but only with a world.
			if(posY>AssetLoader.screenHeight-(height/2)){
                if(world!=null){
                    die(1);
                }
            }
		}    		
        }
        else if(type<700){
            moveStep(true);
        }
        else if(type<800){
            //铲：向上延伸到beamTopY，本身位置不变
        	float savedY = posY;
        	// The sweep runs from posY to beamTopY in 10-pixel steps, then posY is restored: from
        	// 100 to 800 that is 70 steps unless an enemy stops it. beamTopY is reset first so
        	// that only this sweep's hit can lower it.
        	velocityY = beamTopY-posY;
        	beamTopY = AssetLoader.screenHeight;
            moveStep(true);
            posY = savedY;
        	// scrollOffset cycles through 0, 17 and so on up to 119, eight values, so the
        	// scrolling pattern repeats every eight updates.
        	scrollOffset+=17;
        	if(scrollOffset>=136){scrollOffset=0;}
        }
        
    	else if(type<900){
    		if(settling){
                if(velocityX<0)velocityX+=0.1f;
                else if(velocityX>0)velocityX-=0.1f;
                if(velocityY<5){
                    velocityY+=0.5f;
                    if(velocityY>=5){velocityY=10;velocityX=0;settling=false;}
                }
                updateMotion();
                posY+=velocityY;			
    		}else{
			posY+=velocityY;moveStep(true);
		}
        }
        else if(type<1000){
            if(settling){
                if(velocityX<0)velocityX+=0.1f;
                else if(velocityX>0)velocityX-=0.1f;
                if(velocityY<5){
                    velocityY+=0.5f;
                    if(velocityY>=5){velocityY=10;velocityX=0;settling=false;}
                }
                updateMotion();
                posY+=velocityY;			
    		}else{
			posY+=velocityY;moveStep(true);
		}
        }
        
    };
    
    
    private void handleOverlaps(boolean diesOnHit){
    	if(world!=null)
		{
	    	  // The shot's box is two thirds of its size, centred on its position; each live
	    	  // enemy's box is 2*size wide by size tall, centred on its centre.
	    	  hitBox.width = width*2f/3f;
	    	  hitBox.height = height*2f/3f;
	       	  hitBox.x = posX - hitBox.width/2;
	       	  hitBox.y = posY - hitBox.height/2;
	       	  // A shot that dies on its first hit damages no further enemy.
	       	  for(int i=0;active&&i<world.enemies.size();i++){
    		  target = world.enemies.get(i);
    		  if(target.isAlive()){
    		  otherBox.width = target.size*2;
       		  otherBox.height = target.size;
       		  otherBox.x = target.getCenterX()-otherBox.width/2;
       		  otherBox.y = target.getCenterY()-otherBox.height/2;
    		  if(hitBox.overlaps(otherBox))
	       	  {
        		//只伤害已进入屏幕的敌人
        		if(target.getCenterY()<AssetLoader.screenHeight-50){
    	
    				target.hp -= hp;
    				target.onDamaged();
    				// An enemy left at 0 hp or below is killed.
    				if(target.hp<=0){
    					target.die(1);
    				}}
        		// Enemies above the damage line still stop beams and kill or hit shots, though
        		// they take no damage.
        		if(isBeam){
        			// A beam is cut at the first overlapping enemy; hit(9) fires only while
        			// immediateFire is set, and the return skips the rest of the list.
        			beamTopY = (int) target.posY;
        			if(immediateFire){
        				immediateFire=false;
        				hit(9);
        			}
        			return;
        		}
        		if(diesOnHit){	
        			// Shots of 800-899 die with code 1 and the others with code 0; a non-lethal
        			// shot calls hit(0) and keeps scanning, so one pass can damage several
        			// enemies.
        			die((type>=800&&type<900)?1:0);
        		}else{
               		hit(0);
        		}
	            }
        	  }
	       	  }
		}
	    };
    

    @Override
    public final void render(Batch batch) {
        if(active){
	        if(type<100)
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY-(height/2), width/2, height/2, width, height, 1, 1, (float) (angle*180.0/Math.PI));
	        else if(type<200)
	            //效果渲染
	        	{ 
	        		effect.setPosition(posX, posY);
	        		effect.draw(batch,Gdx.graphics.getDeltaTime());
	    		}
	        else if(type<300)
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY-(height/2), width/2, height/2, width, height, 1, 1, (float) (angle*180.0/Math.PI));
	        else if(type<400){
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY-(height/2), width/2, height/2, width, height, 1, 1, rotation);
	        }
	        else if(type<500){
	        	// Bands 400-499 and 800-999 draw upward from posY, rotating about the bottom
	        	// centre rather than the middle.
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY, width/2, 0, width, height, 1, 1, (float) (angle*180.0/Math.PI));
	        }
	        else if(type<600)
	        	{effect.setPosition(posX, posY);
    			effect.draw(batch,Gdx.graphics.getDeltaTime());}
	        else if(type<700)
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY-(height/2), width/2, height/2, width, height, 1, 1, (float) (angle*180.0/Math.PI));	
	        else if(type<800){
	        	float pX = world==null?AssetLoader.screenWidth/2:world.player.posX;
	        	float baseY = world==null?posY:world.player.posY+20;
	        	// The beam position is overwritten here with the player position plus 20 in y, so
	        	// the next update's sweep starts from the player.
	        	posX = pX;posY = baseY;
	        	//每段高136，从人物位置向上平铺到beamTopY
	        	for(int tile=0;tile<6;tile++){
	        		// At most 6 tiles of 136 are drawn upward from the player; drawing stops at
	        		// the first tile starting above beamTopY.
	        		if(baseY+scrollOffset+tile*136>beamTopY){break;}
	        		if(baseY+scrollOffset+tile*136+136f>beamTopY){
	        			// beamRegions are shared, so each tile sets its height before drawing.
	        			// With baseY 100, scrollOffset 34 and beamTopY 500, tiles start at 134,
	        			// 270 and 406, the last one cut to 94 tall, and the tile at 542 breaks the
	        			// loop.
	        			GameSprites.beamRegions[type-700].setRegionHeight((int) (beamTopY-(baseY+scrollOffset+tile*136)));
	        		}else{GameSprites.beamRegions[type-700].setRegionHeight(136);}
	        		batch.draw(GameSprites.beamRegions[type-700], posX+offsetX-width/2, baseY+scrollOffset+tile*136,width
		        			,GameSprites.beamRegions[type-700].getRegionHeight()
		        			);
	        	};
	        	// The strip below the first tile fills the gap of scrollOffset pixels, capped at
	        	// beamTopY.
	        	GameSprites.beamRegions[type-700].setRegionHeight((int) (baseY+scrollOffset>beamTopY?beamTopY-baseY:scrollOffset));
	        	batch.draw(GameSprites.beamRegions[type-700], posX+offsetX-width/2, baseY,width
	        			,GameSprites.beamRegions[type-700].getRegionHeight());
	    	}
	        else if(type<900)
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY, width/2, 0, width, height, 1, 1, (float) (angle*180.0/Math.PI));
	    	else if(type<1000)
	        	batch.draw(GameSprites.animations.get(type+"").getKeyFrame(stateTime), posX-(width/2), posY, width/2, 0, width, height, 1, 1, (float) (angle*180.0/Math.PI));
    	}
	};

    @Override
    public final void release(){
    	super.release();
    	if(effect!=null) {
    	// Types 100-199 took their effect from pool 1, 500-599 from pool 0.
    	AssetLoader.daodanEffectPools[type>=100&&type<200?1:0].free(effect);
    	effect.dispose(); 
    	}
	}

	private void moveStep(boolean regular){
	   	// remaining is the vertical distance still to cover this call.
	   	float remaining = velocityY;
		// Set before moving; a beam's first hit clears it, which ends the sweep there, so a beam
		// fires hit(9) and damages one enemy at most once per call. A shot's death ends it too.
		immediateFire = true;
		if(regular){
        	//按每步不超过10拆分移动，每步都检测碰撞
        	while(remaining!=0&&active&&immediateFire)
			{
			// A velocityY of 25 moves in steps of 10, 10 and 5, each followed by an overlap test;
			// a negative velocity moves in one step.
			if(remaining>10){
				posY = posY+10;
				remaining-=10;
			}else{
				posY = posY+remaining;
				remaining=0;
				}
			handleOverlaps(regular);
			}
        }else{
        	//每4帧检测一次碰撞
        	if(timer++%4==0)handleOverlaps(regular);
        	}
    }
}
