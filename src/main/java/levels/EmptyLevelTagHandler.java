/*
 * Accepts an element and produces nothing from it: onLoadElement casts the parse data to LevelData
 * and passes it to handleElement, which returns null, so the element yields no event.
 */
package levels;

import loading.LevelData;

import org.xml.sax.Attributes;

import parser.ElementHandler;
import parser.ParseData;

import entity.EntityEvent;

class EmptyLevelTagHandler
  extends ElementHandler
{
	final LevelConfig owner;

	EmptyLevelTagHandler( LevelConfig levelConfig, String... tagNames )
	{
		super(tagNames);
		this.owner = levelConfig;
	}

	@Override
	public EntityEvent onLoadElement(String name, EntityEvent parent, Attributes attributes, ParseData data)
	{
		return handleElement(name, parent, attributes, (LevelData)data);
	}

	public EntityEvent handleElement(String name, EntityEvent parent, Attributes attributes, LevelData data)
	{
		return null;
	}
}
