//------------------------------------------------------------------------------------------------
public interface PoolInterface
{
	/**
	 * Resource kinds that Pool assigns from the file extension; NONE marks an empty slot.
	 */
	static final public int POOL_RESOURCE_NONE = 0;
	static final public int POOL_RESOURCE_BITMAP = 1;
	static final public int POOL_RESOURCE_MODEL = 2;
	static final public int POOL_RESOURCE_SOUND = 3;
	static final public int POOL_RESOURCE_ACTOR = 4;
	static final public int POOL_RESOURCE_WORLD = 5;
	static final public int POOL_RESOURCE_TEXT = 6;
	
	/**
	 * Pool calls this with the resource name and slot id once that slot has loaded.
	 */
	void ResourceReady(String name, int id);
}
//------------------------------------------------------------------------------------------------
