/*
 * Builds a movement animation as a sequence of straight MoveModifier segments from an origin,
 * through at most two added waypoints, to an end point. Callers set origin and end, optionally add
 * points, then call build; reset clears coordinates and points between shapes. The total
 * segmentLength is divided equally among the segments.
 */
package shape;

import modifier.Modifier;
import modifier.MoveModifier;
import modifier.SequenceModifier;

import java.util.ArrayList;

public class ShapeBuilder
{
	private float endX = 0.0F;
	private float endY = 0.0F;
	private float originX;
	private float originY;
	/**
	 * A flat list of boxed Floats holding x then y for each added point, so a size of 2 means one
	 * waypoint.
	 */
	private ArrayList points;
	/**
	 * Passed whole to a single segment or split evenly, e.g. 0.5 gives two segments of 0.25 or
	 * three of about 0.1667.
	 */
	private float segmentLength = 0.5F;

	private SequenceModifier buildOneSegment()
	{
		Modifier[] modifiers = new Modifier[1];
		float length = this.segmentLength;
		float fromX = this.originX;
		float fromY = this.originY;
		float toX = this.endX;
		float toY = this.endY;
		// The single segment is given the whole length.
		MoveModifier segment = new MoveModifier(length, fromX, fromY, toX, toY);
		modifiers[0] = segment;
		return new SequenceModifier(modifiers);
	}

	/**
	 * Uses only the first two waypoints; any later ones are ignored.
	 */
	private SequenceModifier buildThreeSegments()
	{
		Modifier[] modifiers = new Modifier[3];
		float length = this.segmentLength;
		float fromX = this.originX;
		float fromY = this.originY;
		float toX = (Float)this.points.get(0);
		float toY = (Float)this.points.get(1);
		MoveModifier segment = new MoveModifier(length / 3.0F, fromX, fromY, toX, toY);
		modifiers[0] = segment;
		fromX = (Float)this.points.get(0);
		fromY = (Float)this.points.get(1);
		toX = (Float)this.points.get(2);
		toY = (Float)this.points.get(3);
		segment = new MoveModifier(length / 3.0F, fromX, fromY, toX, toY);
		modifiers[1] = segment;
		fromX = (Float)this.points.get(2);
		fromY = (Float)this.points.get(3);
		toX = this.endX;
		toY = this.endY;
		segment = new MoveModifier(length / 3.0F, fromX, fromY, toX, toY);
		modifiers[2] = segment;
		return new SequenceModifier(modifiers);
	}

	private SequenceModifier buildTwoSegments()
	{
		Modifier[] modifiers = new Modifier[2];
		float length = this.segmentLength;
		float fromX = this.originX;
		float fromY = this.originY;
		float toX = (Float)this.points.get(0);
		float toY = (Float)this.points.get(1);
		MoveModifier segment = new MoveModifier(length / 2.0F, fromX, fromY, toX, toY);
		modifiers[0] = segment;
		fromX = (Float)this.points.get(0);
		fromY = (Float)this.points.get(1);
		toX = this.endX;
		toY = this.endY;
		segment = new MoveModifier(length / 2.0F, fromX, fromY, toX, toY);
		modifiers[1] = segment;
		return new SequenceModifier(modifiers);
	}

	public void addPoint(float x, float y)
	{
		if (this.points == null) {
			this.points = new ArrayList();
		}

		this.points.add(x);
		this.points.add(y);
	}

	public SequenceModifier build()
	{
		// An empty or never-created list gives one segment, one waypoint gives two, and two or
		// more give three.
		if ((this.points != null) && (this.points.size() > 0))
		{
			if (this.points.size() == 2) {
				return buildTwoSegments();
			}
			return buildThreeSegments();
		}
		return buildOneSegment();
	}

	/**
	 * segmentLength is kept, and the list is cleared rather than dropped so it can be refilled.
	 */
	public void reset()
	{
		this.originX = 0.0F;
		this.originY = 0.0F;
		this.endX = 0.0F;
		this.endY = 0.0F;
		if (this.points != null) {
			this.points.clear();
		}
	}

	public void setEnd(float x, float y)
	{
		this.endX = x;
		this.endY = y;
	}

	public void setOrigin(float x, float y)
	{
		this.originX = x;
		this.originY = y;
	}
}
