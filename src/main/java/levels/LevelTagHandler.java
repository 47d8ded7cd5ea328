/*
 * Routes each element it is registered for into the owning LevelConfig: onLoadElement casts the
 * parse data to LevelData, and handleElement forwards everything to parseSetting and returns its
 * null result.
 */
package levels;

import loading.LevelData;

import org.xml.sax.Attributes;

import parser.ElementHandler;
import parser.ParseData;

import entity.EntityEvent;

class LevelTagHandler
  extends ElementHandler
{
	final LevelConfig owner;

	LevelTagHandler( LevelConfig levelConfig, String... tagNames )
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
		return this.owner.parseSetting(name, parent, attributes, data);
	}
}
