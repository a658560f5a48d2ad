import wildtangent.webdriver.WTAudioClip;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTObject;
import wildtangent.webdriver.WTOnLoadEvent;

//------------------------------------------------------------------------------------------------
public class Pool implements PoolInterface, WTOnLoadEvent
{
	/**
	 * Parallel arrays indexed by slot ID. A slot is free when its name is null; a named slot with
	 * no object is still waiting to start loading.
	 */
	private String m_BaseDir = "";
	private int m_ResourceTotal = 0;
	private String[] m_Name = null;
	private int[] m_RefCount = null;
	private boolean[] m_Loaded = null;
	private boolean[] m_Unique = null;
	private WTObject[] m_Object = null;
	private int[] m_Type = null;
	private int[] m_Priority = null;
	private PoolInterface[][] m_CacheCallback = null;
	/**
	 * Counts entries in m_DownloadsCurrent: raised when a load is given a download slot, lowered
	 * when it leaves one.
	 */
	private int m_DownloadsRemaining = 0;
	
	// This tracks what is in our current download queue.
	private int[] m_DownloadsCurrent = null;
	/**
	 * Kept when the constructor argument is outside 1 to 16.
	 */
	private int m_DownloadsMax = 4;
	
	//
	// Starts loading the next queued resource if a download slot is free.
	//
	private void CreateQueuedResource()
	{
		// Also claims the download slot and raises m_DownloadsRemaining; -1 means no free slot or
		// nothing waiting.
		int LoadID = GetNextDownloadID();
		
		if ( LoadID == -1 )
		{
			return;
		}
		
		String FullName = new StringBuffer().append(m_BaseDir).append(m_Name[LoadID]).toString();
		
		switch(m_Type[LoadID])
		{
			case POOL_RESOURCE_BITMAP:
				m_Object[LoadID] = Resource.m_Wt.createBitmap(FullName);
				break;
				
			case POOL_RESOURCE_MODEL:
                m_Object[LoadID] = Resource.m_Wt.createModel(FullName);
                break;				
				
			case POOL_RESOURCE_SOUND:
				m_Object[LoadID] = Resource.m_Wt.createAudioClip(FullName);
				break;
				
			case POOL_RESOURCE_ACTOR:
				m_Object[LoadID] = Resource.m_Wt.createActor(FullName);
				break;
				
			case POOL_RESOURCE_WORLD:
				m_Object[LoadID] = Resource.m_Wt.createGroupFromFile(FullName);
				break;
				
			case POOL_RESOURCE_TEXT:
				m_Object[LoadID] = Resource.m_Wt.readFile(FullName, 1);
				break;
				
			default:
				break;
		}
		
		// Name the object after its slot ID so onLoadComplete can find
		// which slot it belongs to.
		if ( m_Object[LoadID] != null )
		{
			// Slot 7 becomes "7"; onLoadComplete parses it back and then restores the real name.
			m_Object[LoadID].setName(new StringBuffer().append("").append(LoadID).toString());
			m_Object[LoadID].setOnLoad(this);
		}		
	}
	
	public void onLoadComplete(WTObject b)
	{
		//
		// The object's name holds our array ID so we can match it
		// back to its slot and update m_Loaded.
		//
		int LoadID = Integer.parseInt(b.getName());
		
		// Remove already took the slot out of the download list, so there is nothing to release
		// here.
		if ( m_Name[LoadID] == null || m_Object[LoadID] != b )
		{
			//
			// The slot was removed meanwhile (and may hold another resource now), ignore this download.
			//
			return;
		}
		
		//
		// Restore the real name.
		//
		b.setName(m_Name[LoadID]);
		
		//
		// Find our download nodes and remove it.
		//
		RemoveFromCurrentDownloadList(LoadID);
		
		// Set before the callbacks run so a listener may call Get from inside ResourceReady.
		m_Loaded[LoadID] = true;
		
		//
		// Call back to all that are listening.
		//
		if ( m_CacheCallback[LoadID] != null )
		{
			for ( int i = 0; i < m_CacheCallback[LoadID].length; i++ )
			{
				m_CacheCallback[LoadID][i].ResourceReady(m_Name[LoadID], LoadID);
			}
			
			// Each listener is told once; listeners added after loading are answered directly by
			// Cache.
			m_CacheCallback[LoadID] = null;
		}
		
		//
		// Someone might have UNDOWNLOADED it.
		//
		if ( m_RefCount[LoadID] <= 0 )
		{
			Remove(LoadID, null);
		}
		
		//
		// Now that we have a slot open, lets add another to our stack
		// to be downloaded.
		//
		CreateQueuedResource();
	}
	
	public int GetDownloadsRemaining()
	{
		return m_DownloadsRemaining;
	}
	
	public Pool(String BaseDir, int MaxResources, int MaxDownloads)
	{
		m_BaseDir = BaseDir;
		
		if ( MaxDownloads > 0 && MaxDownloads <= 16 )
		{
			m_DownloadsMax = MaxDownloads;
		}
		
		// The engine is given the same cap as our own download list.
		Resource.m_Wt.setMaxDownloads(m_DownloadsMax);
		
		m_DownloadsCurrent = new int[m_DownloadsMax];
		
		for ( int i = 0; i < m_DownloadsCurrent.length; i++ )
		{
			m_DownloadsCurrent[i] = -1;
		}
		
		m_ResourceTotal = MaxResources;
		
		m_Name = new String[m_ResourceTotal];
		m_RefCount = new int[m_ResourceTotal];
		m_Loaded = new boolean[m_ResourceTotal];
		m_Unique = new boolean[m_ResourceTotal];
		m_Object = new WTObject[m_ResourceTotal];
		m_Type = new int[m_ResourceTotal];
		m_Priority = new int[m_ResourceTotal];
		m_CacheCallback = new PoolInterface[m_ResourceTotal][];
				
		for ( int i = 0; i < m_ResourceTotal; i++ )
		{
			m_Name[i] = null;
			m_RefCount[i] = 0;
			m_Loaded[i] = false;
			m_Unique[i] = false;
			m_Object[i] = null;
			m_Type[i] = POOL_RESOURCE_NONE;
			m_Priority[i] = 0;
			m_CacheCallback[i] = null;
		}
	}
	
	public void Destructor()
	{
		for ( int i = 0; i < m_ResourceTotal; i++ )
		{
			if ( m_RefCount[i] > 0 )
			{
				Resource.m_Wt.outDebugString(
						new StringBuffer().append("Pool.class==> ").
						append("Resource ").append(m_Name[i]).
						append(" was added the pool, but never removed. App may not be freeing a resource.")
						.toString());
			}

			// Every loaded resource is freed, however many references it still has.
			if ( m_Loaded[i] )
			{
				m_RefCount[i] = 0;
				Remove(i, null);
			}
		}
		
		for ( int x = 0; x < m_CacheCallback.length; x++ )
		{
			if ( m_CacheCallback[x] != null )
			{
				for ( int i = 0; i < m_CacheCallback[x].length; i++ )
				{
					if ( m_CacheCallback[x][i] != null )
					{
						Resource.m_Wt.outDebugString(
								new StringBuffer().append("Pool.class==> ").
								append("Callback ").append(m_CacheCallback[x][i]).
								append(" was never cleared.")
								.toString());
					}					
				}
			}
		}		
		
		m_Name = null;
		m_RefCount = null;
		m_Loaded = null;
		m_Unique = null;
		m_Object = null;					
		m_Type = null;
		m_Priority = null;
		m_CacheCallback = null;
	}
	
	public void Remove(int id, PoolInterface cache)
	{
		if ( m_Name[id] == null )
		{
			return;
		}
		
		// Each Remove undoes one reference; the slot is freed only when the count reaches zero or
		// below.
		m_RefCount[id]--;
		
		//
		// Drop this caller's callback.
		//
		RemoveCallback(cache, id);
		
		// Once no references remain, free up our memory.
		if ( m_RefCount[id] <= 0 )
		{
			// Taken off the download list first so a load still in progress is ignored by
			// onLoadComplete when it finishes.
			RemoveFromCurrentDownloadList(id);
			
			if ( m_Object[id] != null )
			{
				// Only bitmaps are destroyed and sounds stopped; other objects are just dropped.
				switch(m_Type[id])
				{
					case POOL_RESOURCE_BITMAP:
						((WTBitmap)m_Object[id]).destroy();
						m_Object[id] = null;
						break;
						
					case POOL_RESOURCE_SOUND:
						((WTAudioClip)m_Object[id]).stop();
						m_Object[id] = null;
						break;
				}
			}
			
			m_RefCount[id] = 0;
			m_Name[id] = null;
			m_Loaded[id] = false;
			m_Unique[id] = false;
			m_Type[id] = POOL_RESOURCE_NONE;
			m_Priority[id] = 0;
			m_Object[id] = null;
			m_CacheCallback[id] = null;
			
			// A download slot may have been freed: start the next queued load.
			CreateQueuedResource();
		}
	}
	
	//
	// Registers a listener to be told when the resource has loaded.
	//
	private void AddCallback(PoolInterface cache, int id)
	{
		if ( cache == null )
		{
			return;
		}
			
		// The same listener registered twice gets two entries, and RemoveCallback removes one per
		// call.
		if ( m_CacheCallback[id] == null )
		{
			m_CacheCallback[id] = new PoolInterface[1];
			m_CacheCallback[id][0] = cache;
			return;
		}
		
		PoolInterface[] result = null;
		result = new PoolInterface[m_CacheCallback[id].length + 1];

		int j = 0;
	
		for ( j = 0; j < m_CacheCallback[id].length; j++ )
		{
			result[j] = m_CacheCallback[id][j];
		}
		
		result[j] = cache;
		m_CacheCallback[id] = result;
	}
	
	public WTObject Get(int id) 
	{
		// Returns null until loaded without counting a reference; each successful Get adds one, to
		// be undone by Remove.
		if ( m_Loaded[id] == false )
		{
			return null;
		}
		
		if ( m_Name[id] == null )
		{
			Resource.m_Wt.outDebugString(
					new StringBuffer().append("Pool.class==> ").
					append("Resource ").append(id).
					append(" does not exist, could not get it.")
					.toString());
			
			return null;
		}
		
		m_RefCount[id]++;
		
		return m_Object[id];
	}
	
	private void RemoveCallback(PoolInterface cache, int id)
	{
		if ( cache == null ) 
		{
			return;
		}
		
		PoolInterface[] result = null;		

		int i = -1;
		
		if ( m_CacheCallback[id] == null )
		{
			return;
		}
		
		for ( int x = 0; x < m_CacheCallback[id].length; x++ )
		{
			if ( m_CacheCallback[id][x] == cache )
			{
				i = x;
				break;
			}
		}
		
		if ( i == -1 )
		{
			return;
		}
		
		if ( m_CacheCallback[id].length == 1 )
		{
			m_CacheCallback[id] = null;
			return;
		}
		
		int kept = 0;
		
		result = new PoolInterface[m_CacheCallback[id].length - 1];
		
		for ( int j = 0; j < m_CacheCallback[id].length; j++ )
		{
			if ( j != i )
			{
				result[kept++] = m_CacheCallback[id][j];
			}
		}
		
		m_CacheCallback[id] = result; 
	}
	
	/*
	 * A Unique resource gets its own slot even if another resource has
	 * the same name.
	 */
	public int Cache(String name, int priority, boolean Unique, PoolInterface cache)
	{
		int i = 0;
		int SlotID = 0;
		
		// See if we are already in the array and get the same index
		// so we increment the usage.
		if ( Unique == false )
		{
			// Only non-unique slots with an equal name are shared.
			for ( i = 0; i < m_Name.length; i++ )
			{
				if ( m_Name[i] != null && 
					 m_Unique[i] == false && 
					 m_Name[i].compareTo(name) == 0 )
				{
					// Lower numbers are more urgent, so a shared slot keeps the most urgent
					// priority asked for.
					if ( priority < m_Priority[i] )
					{
						m_Priority[i] = priority;
					}
					
					AddCallback(cache, i);
					
					//
					// If it is already loaded, notify the caller right away.
					//
					if ( m_Loaded[i] == true )
					{
						// After loading, onLoadComplete has emptied the list, so the only entry
						// here is this caller's, and clearing it answers it exactly once. A null
						// cache adds no entry and gets no call.
						if ( m_CacheCallback[i] != null )
						{
							m_CacheCallback[i] = null;
							cache.ResourceReady(m_Name[i], i);
						}					
					}
					
					return i;
				}
			}
		}
		
		int ResourceType = 0;
		
		// The type comes from the extension; an unknown one returns -1 before any slot is taken.
		if ( name.endsWith(".wpg") || name.endsWith(".wjp") )
		{
			ResourceType = POOL_RESOURCE_BITMAP;
		}
		else if ( name.endsWith(".wt") )
		{
			ResourceType = POOL_RESOURCE_MODEL;
		}
		else if ( name.endsWith(".wwv") )
		{
			ResourceType = POOL_RESOURCE_SOUND;
		}
		else if ( name.endsWith(".wsad") )
		{
			ResourceType = POOL_RESOURCE_ACTOR;			
		}
		else if ( name.endsWith(".wssc") )
		{
			ResourceType = POOL_RESOURCE_WORLD;						
		}
		else if ( name.endsWith(".txt") )
		{
			ResourceType = POOL_RESOURCE_TEXT;						
		}
		else
		{
			Resource.m_Wt.outDebugString(
					new StringBuffer().append("Pool.class==> ").
					append("Could not cache ").append(name).
					append(", unsupported resource type")
					.toString());
			
			return -1;
		}

		// Find a free slot; return -1 if there is none.
		for ( SlotID = 0; SlotID < m_Name.length; SlotID++ )
		{
			if ( m_Name[SlotID] == null )
			{
				break;
			}
		}
	
		if ( SlotID == m_Name.length )
		{
			Resource.m_Wt.outDebugString(
					new StringBuffer().append("Pool.class==> ").
					append("Failed to add resource ").append(name).
					append(". May need to increase list size.")
					.toString());
			
			return -1;
		}
		
		m_Name[SlotID] = name;
		m_Type[SlotID] = ResourceType;
		m_Priority[SlotID] = priority;
		m_Unique[SlotID] = Unique;
		
		AddCallback(cache, SlotID);
		// Starts loading at once if a download slot is free; otherwise the load waits until a
		// running one completes.
		CreateQueuedResource();
		
		return SlotID;
	}
	
	//
	// Find the most important slot to load next.
	//
	private int GetNextDownloadID()
	{
		// Find the file we want
		int BestPriority = -1;
		int NextID = -1;
		int FreeID = -1;		
		
		for ( int i = 0; i < m_DownloadsCurrent.length; i++ )
		{
			if ( m_DownloadsCurrent[i] == -1 )
			{
				FreeID = i;
				break;
			}
		}
		
		//
		// No free slots so for now, get out.
		//
		if ( FreeID == -1)
		{
			return FreeID;
		}
		
		for ( int i = 0; i < m_ResourceTotal; i++ )
		{
			// Skips free slots and ones already started, since starting a load sets m_Object.
			if ( m_Object[i] != null || m_Name[i] == null )
			{
				continue;
			}
			
			// Less = more important
			if ( NextID == -1 || m_Priority[i] < BestPriority )
			{
				// The strict < in the test above keeps the lowest slot ID among equal priorities:
				// priorities 2, 1, 1 pick slot 1.
				BestPriority = m_Priority[i];
				NextID = i;
			}
		}
		
		if ( NextID != -1 )
		{
			m_DownloadsCurrent[FreeID] = NextID;
			AdjustLoadCounters(NextID, true);
		}
		
		return NextID;
	}
	
	private void RemoveFromCurrentDownloadList(int id)
	{
		for ( int i = 0; i < m_DownloadsCurrent.length; i++ )
		{
			if ( m_DownloadsCurrent[i] == id )
			{
				m_DownloadsCurrent[i] = -1;
				AdjustLoadCounters(id, false);
				return;
			}
		}
	}
	
	public boolean IsReady(int id)
	{
		return m_Loaded[id];
	}

	// The pool itself does not react to resource notifications.
	public void ResourceReady(String name, int id) 
	{
		return;
	}
	
	private void AdjustLoadCounters(int id, boolean StartLoad)
	{
		if ( StartLoad )
		{
			m_DownloadsRemaining++;
		}
		else
		{
			m_DownloadsRemaining--;
		}
	}
	
	//
	// If you use this, it is your responsibility to never keep a copy around
	// incase the resource manager has destroyed or passed this object along to
	// someone else.
	//
	public WTObject GetTemporaryReference(int id)
	{
		// No loaded check and no reference counted; the result may be null or still loading.
		return m_Object[id];
	}
}
//------------------------------------------------------------------------------------------------
