package com.alterel.InfinityJump.Phisycs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.alterel.InfinityJump.GameEntity;

 public class Physic {

	    public static <C extends GameEntity> boolean isCollideAABB_AABB(C ob1,C ob2){  
	        // (x1,y1)---------------+ 
	        //      |               | 
	        //      |               | 
	        //      |               | 
	        //      |               | 
	        //      +---------------(x2,y2) 
	    	float x_a1 = ob1.position.x;
	    	// Boxes run from position to position plus size, so y grows downward in the diagram's
	    	// sense.
	    	float x_a2 = ob1.position.x + ob1.width;
	    	float y_a1 = ob1.position.y;
	    	float y_a2 = ob1.position.y + ob1.height;

	    	float x_b1 = ob2.position.x;
	    	float x_b2 = ob2.position.x + ob2.width;
	    	float y_b1 = ob2.position.y;
	    	float y_b2 = ob2.position.y + ob2.height;
	    	// Strict comparisons, so boxes that only share an edge do not count as colliding.
	    	return (x_a2 > x_b1 && x_a1 < x_b2 && y_a2 > y_b1 && y_a1 < y_b2);
	    }  
	    
	    /**
	     * Only 'x' is handled; 'y' and any other type always return false.
	     */
	    public static <C extends GameEntity> boolean isInLineAABB_AABB(C ob1,C ob2,char type){
	    	boolean inline = false;
	    	switch (type) {
			case 'x':
				//ob1 is left of ob2
				if(ob1.position.x + ob1.width <= ob2.position.x){
					//Range check
					if(ob2.position.y - 40 < ob1.position.y && ob2.position.y + ob2.height + 40 >= ob1.position.y + ob1.height ){
						inline = true;
					}
				}
				break;
			case 'y':
				break;
			default:
				break;
			}
	    	return inline;
	    }
	    
	    public static <C extends GameEntity> boolean isCollideAABB_Circle(C ob1,C ob2){
	    	// ob1 is treated as a circle whose diameter is its width; its height is ignored.
	    	int r = ob1.width / 2;
			// Centre distances; ob2.width/2 is integer division, so odd widths lose half a unit.
			float Xdis = Math.abs((ob1.position.x + r) - (ob2.position.x + ob2.width/2));
			float Ydis = Math.abs((ob1.position.y + r) - (ob2.position.y + ob2.height/2));
			if (Xdis > 	(r + ob2.width/2))		{ return false; }
			if (Ydis > 	(r + ob2.height/2))		{ return false; }
			// A centre within the box's span on either axis touches an edge; otherwise the
			// nearest corner decides.
			if (Xdis <=	(ob2.width/2))		{ return true;  }
			if (Ydis <=	(ob2.height/2))		{ return true;  }
			double cornerDist = Math.pow((Xdis - ob2.width/2), 2)
									+
								Math.pow((Ydis - ob2.height/2), 2);
						
			return (cornerDist <= Math.pow(r, 2));

	    }
	    public static <C extends GameEntity> boolean isLineInBlock(SimpleLine line,C rect){
	            		
	    	// The four box edges run A to B to C to D around the rectangle; the line counts as in
	    	// the block only when it crosses an edge, so a segment wholly inside returns false.
	    	SimpleLine AB = new SimpleLine(rect.position.x,rect.position.y,rect.position.x + rect.width,rect.position.y);
	    	SimpleLine BC = new SimpleLine(rect.position.x + rect.width,rect.position.y,rect.position.x + rect.width,rect.position.y + rect.height);
	    	SimpleLine CD = new SimpleLine(rect.position.x + rect.width,rect.position.y + rect.height,rect.position.x,rect.position.y + rect.height);
	    	SimpleLine DA = new SimpleLine(rect.position.x,rect.position.y + rect.height,rect.position.x,rect.position.y);
	        
	        if (LineVSLine(line, AB))
	            return true;
	        else if (LineVSLine(line, BC))
	            return true;
	        else if (LineVSLine(line, CD))
	            return true;
	        else if (LineVSLine(line, DA))
	            return true;
	        else
	            return false;
	    }
	    /**
	     * Sweeps a circle of radius circle.width/2 from start to end against rect and returns the
	     * earliest hit, or null for none.
	     */
	    public static <C extends GameEntity> Intersection  handleCircleIntersection(Vector2 end,Vector2 start,C rect, C circle)
	    {
	       
	    	// L/T/R/B are the box sides; T is the smaller y.
	    	float L = rect.position.x;
         	float T = rect.position.y;
         	float R = rect.position.x + rect.width;
         	float B = rect.position.y + rect.height;
         	int radius = circle.width / 2;
         	// Cheap rejection: the swept span, padded by the radius, lies wholly outside the box.
         	if (
	                    (Math.max(start.x, end.x) + radius) <  L    || // missed to left
	                    (Math.min(start.x, end.x) - radius) >  R    || // missed to right
	                    (Math.max(start.y, end.y) + radius) <  T    || // missed to top
	                    (Math.min(start.y, end.y) - radius) >  B    ) // missed to bottom
	                {
	                    return null;
	                }
	            		
	                float dx = end.x - start.x;
	                float dy = end.y - start.y;
	                // Zero steps give 0 instead of infinity, so a still axis yields time 0 for
	                // that edge.
	                float invdx = (dx == 0) ? 0 : 1/dx;
	                float invdy = (dy == 0) ? 0 : 1/dy;
	            		
	                // MAX_VALUE marks "no corner candidate on this axis yet".
	                float cornerX = Float.MAX_VALUE;
	                float cornerY = Float.MAX_VALUE;
	            		
	                // check left edge
	                if (start.x - radius < L && end.x + radius  > L) // if LHS starts to the left of L and RHS has passed it (plus radius equivalent)
	                {
	                    // Time when the circle's right side reaches L, e.g. start.x=0, radius=10,
	                    // L=50, dx=80 gives 40/80 = 0.5.
	                    float time = (L - radius - start.x) * invdx; // time of impact
	                    if (time >= 0 && time <= 1) // if time is valid contact time
	                    {
	                        float y = start.y + dy * time;
	                        if (y >= T && y <= B) // if y-location on edge is valid, we've collided with L
	                        {
	                            // return that intersection
	                            float ix = start.x + dx * time; // calculate interection x & y
	                            float iy = start.y + dy * time;
	                            // L will always produce a normal vector of [-1, 0]
	                            
	                            return new Intersection(ix,iy,time,-1,0,L,y,1);
	                            
	                        }
	                    }
	                    // Edge was crossed but outside its span, so its ends become corner
	                    // candidates.
	                    cornerX = L; // as we didn't collide with L, update cornerX
	                }
	            		
	                // check right edge
	                if (start.x + radius  > R && end.x - radius < R)
	                {
	                    // Same as the left edge mirrored: the circle's left side reaches R.
	                    float time = (start.x - (radius  + R)) * -invdx; // time of impact
	                    if (time >= 0 && time <= 1) // if time is valid contact time
	                    {
	                        float y = start.y + dy * time;
	                        if (y >= T && y <= B) // if y-location on edge is valid, we've collided with R
	                        {
	                        	return new Intersection(start.x + dx * time,start.y + dy * time,time,1,0,R,y,2);
	                        }
	                    }
	                    cornerX = R;
	                }
	            		
	                // check top edge
	                if (start.y - radius  < T && end.y + radius  > T)
	                {
	                    float time = (T - radius  - start.y) * invdy; // time of impact
	                    if (time >= 0 && time <= 1) // if time is valid contact time
	                    {
	                        float x = start.x + dx * time; // calculate interection x
	                        if (x >= L && x <= R) // if x-location on edge is valid, we've collided with T
	                        {
	                        	return new Intersection(start.x + dx * time,start.y + dy * time,time,0,-1,x,T,3);
	                        }
	                    }
	                    cornerY = T;
	                }
	            		
	                // check bottom edge
	                if (start.y + radius  > B && end.y - radius  < B)
	                {
	                    float time = (start.y - (radius  + B)) * -invdy; // time of impact
	                    if (time >= 0 && time <= 1) // if time is valid contact time
	                    {
	                        float x = start.x + dx * time; // calculate interection x
	                        if (x >= L && x <= R) // if x-location on edge is valid, we've collided with B
	                        {
	                        	return new Intersection(start.x + dx * time,start.y + dy * time,time,0,1,x,B,4);
	                        }
	                    }
	                    cornerY = B;
	                }
	            		
	                // check corner collisions
	                // select corners based on the ball travel and see if the velocity drops below zero within the given interval
	                // use the time of impact from that corner point and the ball normal to resolve the collision
	                if (cornerX == Float.MAX_VALUE && cornerY == Float.MAX_VALUE)
	                {
	                    // No side was crossed on either axis, so no corner can be hit either.
	                    return null; // didn't find valid corner or edge collision
	                }
	            		
	                // if one of the x or y was picked then set the unset one to the complimentary edge
	                if (cornerX != Float.MAX_VALUE && cornerY == Float.MAX_VALUE)
	                {
	                    // Only one axis gave a corner; pick the edge end the circle is moving
	                    // toward.
	                    cornerY = (dy > 0) ? B : T;
	                }
	                if (cornerY != Float.MAX_VALUE && cornerX == Float.MAX_VALUE)
	                {
	                    cornerX = (dx > 0) ? R : L;
	                }
	            		
	                // Integer division above can make radius 0 for widths under 2, making this
	                // infinite.
	                double inverseRadius = 1.0 / radius;
	                double lineLength = Math.sqrt(dx * dx + dy * dy); // length of the line

	                // vector of the line from corner to start position
	                double cornerdx = cornerX - start.x;
	                double cornerdy = cornerY - start.y;
	                double cornerDistance = Math.sqrt(cornerdx * cornerdx + cornerdy * cornerdy);
	            		
	                // Angle between the motion and the line to the corner; a zero-length move
	                // makes this NaN.
	                double innerAngle = Math.acos((dx * cornerdx + dy * cornerdy) / (lineLength * cornerDistance));
	                if (cornerDistance < radius )
	                {
	                    // check if the start location is already inside the radius of a corner
	                    return null;
	                }
	                if (innerAngle == 0)
	                {
	                    // line is heading directly for corner
	                    float time = (float) ((cornerDistance - radius ) / lineLength);
	                    if (time > 1 || time < 0)
	                    {
	                        return null;
	                    }
	                    float ix = start.x + time * dx;
	                    float iy = start.y + time * dy;
	                    // collision point is on corner - so direction is direction from corner to collision point
	                    float nx = (float) (cornerdx / cornerDistance);
	                    float ny = (float) (cornerdy / cornerDistance);

	                    return new Intersection(ix,iy,time, nx, ny, cornerX, cornerY, 5);
	                    
	                }
	            		
	                double innerAngleSin = Math.sin(innerAngle);
	                // Law of sines in the triangle start, corner, contact centre; above 1 means
	                // the path never comes within radius of the corner.
	                double angle1Sin = innerAngleSin * cornerDistance * inverseRadius;
	                if (Math.abs(angle1Sin) > 1)
	                {
	                   // line misses the corner entirely
	                    return null;
	                }
	                // Takes the obtuse solution, which is the first touching point along the path.
	                double angle1 = Math.PI - Math.asin(angle1Sin);
	                double angle2  = Math.PI - innerAngle - angle1;
	                double intersectionDistance = radius * Math.sin(angle2)/innerAngleSin;
	                float time = (float) (intersectionDistance / lineLength);
	                if (time > 1 || time < 0)
	                {
	                    return null; // outside 
	                }

	                // calculate interection x & y
	                float ix = start.x + time * dx;
	                float iy = start.y + time * dy;

	                // Dividing by the radius turns the corner-to-centre offset into a unit normal.
	                float nx = (float) ((ix - cornerX) * inverseRadius);
	                float ny = (float) ((iy - cornerY) * inverseRadius);

	                return new Intersection(ix,iy, time, nx, ny, cornerX, cornerY, 6);
	    }
	    
	    /**
	     * Segments intersect when neither has both ends of the other strictly on one side;
	     * touching or collinear counts as crossing.
	     */
	    public static boolean LineVSLine(SimpleLine aline, SimpleLine bline){
	    			// Line A represented as a1 * x + b1 * y + c1 = 0
	    			// a1 = y2 - y1; b1 = x1 - x2; c1 = x2 * y1 - x1 * y2
	    			float a1 = aline.P2.y - aline.P1.y;
	    			float b1 = aline.P1.x - aline.P2.x;
	    			float c1 = aline.P2.x * aline.P1.y - aline.P1.x * aline.P2.y;
	    			float r3 = ((a1 * bline.P1.x) + (b1 * bline.P1.y) + c1);
	    			float r4 = ((a1 * bline.P2.x) + (b1 * bline.P2.y) + c1);
	    			// Zero means an endpoint lies on the line, which counts as a touch.
	    			if ((r3 != 0) && (r4 != 0) && Math.signum(r3) == Math.signum(r4))
	    				return false;
	    			else{
	    			// Line B represented as a2 * x + b2 * y + c2 = 0
	    			float a2 = bline.P2.y - bline.P1.y;
	    			float b2 = bline.P1.x - bline.P2.x;
	    			float c2 = bline.P2.x * bline.P1.y - bline.P1.x * bline.P2.y;
	    			float r1 = ((a2 * aline.P1.x) + (b2 * aline.P1.y) + c2);
	    			float r2 = ((a2 * aline.P2.x) + (b2 * aline.P2.y) + c2);
	    			if ((r1 != 0) && (r2 != 0) && Math.signum(r1) == Math.signum(r2))
	    				return false;
	    			else
	    				return true;			
	    			}
	    }
	    /**
	     * Edges are inclusive, unlike isCollideGameEntityPoint, which excludes them.
	     */
	    public static boolean isEventinRect(Vector2 event,float x,float y,int w,int h){
	    	return event.x >= x && event.y >= y && event.x <= w + x && event.y <= h + y;
	    }
	    
	    public static boolean isEventinRect(Vector3 event,int x,int y,int w,int h){
	    	return event.x >= x && event.y >= y && event.x <= x + w && event.y <= y + h;
	    }
	    
	    /**
	     * Strict bounds, so a point on the border is outside.
	     */
	    public static boolean isCollideGameEntityPoint(GameEntity entity,Vector3 point){
			return point.x > entity.position.x && point.x < entity.position.x + entity.width && point.y > entity.position.y && point.y < entity.position.y + entity.height;
		}
	    
	    public static boolean isCollideGameEntityPoint(GameEntity entity,Vector2 point){
			return point.x > entity.position.x && point.x < entity.position.x + entity.width && point.y > entity.position.y && point.y < entity.position.y + entity.height;
		}
	    
	}
