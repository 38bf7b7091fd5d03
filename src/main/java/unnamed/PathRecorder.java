/*
 * Copies every segment of another path iterator into arrays and then replays the path backwards
 * through its own iteration methods, with points in reverse order. The constructor drains the
 * source iterator completely, so later changes to it do not affect what is replayed. After
 * construction, next(), isDone() and both currentSegment() methods share the two cursors, which
 * advance together as segments are consumed. For example, moveTo a, lineTo b, lineTo c, close is
 * replayed as moveTo c, lineTo b, lineTo a, close.
 */
package unnamed;

import java.awt.geom.IllegalPathStateException;
import java.awt.geom.PathIterator;

public final class PathRecorder implements PathIterator {
    /* ------------------------------------------------------------ */
    // instance-level fields  
    private final int windingRule;
    /**
     * Holds x,y pairs only, because close segments contribute no coordinates.
     */
    private final double[] coords; // segment coordinates sequence
    private final int[] segmentTypes; // segment type sequence
    /**
     * This index into coords always points at the first value of the current segment, and next()
     * moves it forward by that segment's coordinate count.
     */
    private int coordIndex = 0;
    private int segmentIndex = 0;
    
    /* ------------------------------------------------------------ */
    // instance-level methods
    public PathRecorder(PathIterator iterator) {
    	// Keeps the winding rule of the source path.
    	this(iterator, iterator.getWindingRule());
    }
    
    public PathRecorder(PathIterator iterator, int windingRule) {
    	this.windingRule = windingRule;
    	
    	double[] buf = new double[16];
    	int numCoords = 0;
    	
    	int[] typesRevBack = new int[8];
    	int numSegmentsRevBack = 0;
    	
    	// Requires the first recorded segment to be a moveTo, so that the rebuilt sequence can
    	// always begin with one.
    	boolean startLoop = true;
    	double coords[] = new double[6]; // up to 3 points
    	
    	// iterate though incoming path and save coords & segments
    	while (!iterator.isDone()) {
    		// Extend storage of segment types
    		if (numSegmentsRevBack == typesRevBack.length) {
    			// Doubling keeps appends amortised constant; the array is never empty here because
    			// it starts at length 8.
    			int[] newTypesRevBack = new int[2 * numSegmentsRevBack];
    			System.arraycopy(typesRevBack, 0, newTypesRevBack, 0, numSegmentsRevBack);
    			typesRevBack = newTypesRevBack;
    		}
    		
    		// get segment and store it to internal array
    		int type = iterator.currentSegment(coords);
    		typesRevBack[numSegmentsRevBack++] = type;
    		
    		// Check if first segment is MoveTo
    		if (startLoop) {
    			if (type == SEG_MOVETO) {
    				startLoop = false;
    			} else {
    				throw new IllegalPathStateException(
    					"missing initial moveto in path definition");
    			}
    		}
    		
    		// get coords count of segment
			int numCoordsInSegment = segmentCoordCount(type);
    		if (numCoordsInSegment > 0) {
    			// Store coords to temporary array, growing it when needed
    			if (numCoords + numCoordsInSegment > buf.length) {
    				// A single doubling is enough, since a segment adds at most 6 values and the
    				// buffer is at least 16 long.
    				double[] newBuf = new double[buf.length * 2];
    				System.arraycopy(buf, 0, newBuf, 0, buf.length);
    				buf = newBuf;
    			}
    			for (int i = 0; i < numCoordsInSegment; i++) {
    				buf[numCoords++] = coords[i];
    			}
    		}
    		iterator.next();
    	}
    	
    	// reverse the order of the points
        this.coords = new double[numCoords];
        // The count is always even, because every segment type adds an even number of values.
        int count = numCoords / 2;
        for (int i = count - 1; i >= 0; i--) {
            // Pair i takes pair count-1-i. With pairs a,b,c the result is c,b,a, and x and y stay
            // in order within each pair.
            this.coords[2 * i] = buf[numCoords - 2 * i - 2];
            this.coords[2 * i + 1] = buf[numCoords - 2 * i - 1];
        }
        
        // go through the recorded segments backwards, starting with a MoveTo;
        // a Close is emitted before the next MoveTo (or at the end) instead
        // of where it was recorded.
        this.segmentTypes = new int[numSegmentsRevBack];
        
        // An empty source leaves both arrays empty, so isDone() is true at once.
        if (numSegmentsRevBack > 0) {
            boolean needClose = false;
            int i = 0;
            this.segmentTypes[i++] = SEG_MOVETO; 
            // Index 0 is skipped because its moveTo was already emitted as the first entry.
            for (int j = numSegmentsRevBack - 1; j > 0; j--) {
                switch (typesRevBack[j]) {
                    case SEG_MOVETO:
                        if (needClose) {
                            this.segmentTypes[i++] = SEG_CLOSE; 
                        }
                        this.segmentTypes[i++] = SEG_MOVETO;
                        needClose = false;
                        break;
                    
                    // A close found while walking backwards is held back and emitted just before
                    // the next moveTo, or at the end.
                    case SEG_CLOSE:
                        needClose = true;
                        break;
                        
                    default:
                        this.segmentTypes[i++] = typesRevBack[j];
                        break;
                }
            }
            
            if (needClose) {
                this.segmentTypes[i] = SEG_CLOSE; 
            }
        }
        
    }

	@Override
	public int getWindingRule() {
		return windingRule;
	}
	
	/**
	 * Returns the number of double values each segment type carries; close and unknown types carry
	 * none.
	 */
	private static int segmentCoordCount(int segType) {
        switch (segType) {
            case SEG_MOVETO: 
            	return 2;
            	
            case SEG_LINETO: 
            	return 2;
            	
            case SEG_QUADTO: 
            	return 4;
            	
            case SEG_CUBICTO:
            	return 6;
            	
            default:
            	return 0;
        }
    }
	
	@Override
	public void next() {
		// The cursor has to advance by the size of the segment being left, so the next segment's
		// coordinates start at the right place.
		coordIndex += segmentCoordCount(segmentTypes[segmentIndex++]);
	}

	@Override
	public boolean isDone() {
		return segmentIndex >= segmentTypes.length;
	}

	@Override
	public int currentSegment(double[] coords) {
	    // This is only valid while isDone() is false; past the end, the array access throws.
	    int type = segmentTypes[segmentIndex];
	    int numCoordsInSegment = segmentCoordCount(type);
	    if (numCoordsInSegment > 0) {
	        System.arraycopy(this.coords, coordIndex, coords, 0, numCoordsInSegment);
	    }
	    return type;
	}

	@Override
	public int currentSegment(float[] coords) {
	    int type = segmentTypes[segmentIndex];
	    int numCoordsInSegment = segmentCoordCount(type);
	    if (numCoordsInSegment > 0) {
	        for (int i = 0; i < numCoordsInSegment; i++) {
	            // Narrows each stored double to float for callers that use the float form.
	            coords[i] = (float) this.coords[coordIndex + i];
	        }
	    }
	    return type;
	}

}
