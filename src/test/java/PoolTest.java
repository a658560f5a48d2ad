/*
 * These tests run a Pool against a fresh 640x480 engine put into Resource.m_Wt, with printed
 * output captured so log lines can be checked. The test class is itself a PoolInterface user:
 * ResourceReady records each name and takes a reference with Get. Advancing the engine by one step
 * finishes the downloads that are running and starts queued ones. The tests check load order, slot
 * sharing, reference counts and the log that Destructor writes.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wildtangent.webdriver.WT;

/**
 * The resource pool: its download queue, shared and unique slots, and reference counts.
 */
class PoolTest implements PoolInterface
{
	private final PrintStream m_Console = System.out;
	private final ByteArrayOutputStream m_Printed = new ByteArrayOutputStream();
	/**
	 * Names in the order the pool reported them ready.
	 */
	private final List<String> m_Ready = new ArrayList<>();
	private WT m_Engine;
	private Pool m_Pool;

	@BeforeEach
	void Open()
	{
		System.setOut(new PrintStream(m_Printed, true));
		m_Engine = new WT(640, 480);
		m_Engine.start();
		Resource.m_Wt = m_Engine;
	}

	@AfterEach
	void Close()
	{
		Resource.m_Wt = null;
		System.setOut(m_Console);
	}

	// A user of the pool takes a reference when its resource is ready.
	public void ResourceReady(String name, int id)
	{
		m_Ready.add(name);
		// Each ready call adds one reference, so a shared slot needs one Remove per ready call
		// before it is freed.
		m_Pool.Get(id);
	}

	@Test
	void loadsRunAFewAtATimeMostUrgentFirst()
	{
		m_Pool = new Pool("Resource/", 10, 2);
		String[] names = { "a.wpg", "b.wpg", "c.wpg", "d.wpg", "e.wpg" };
		int[] priority = { 5, 1, 3, 2, 4 };
		for (int i = 0; i < names.length; i++)
			m_Pool.Cache(names[i], priority[i], false, this);
		// Only two downloads run at once; each step frees both places for the queued loads with
		// the lowest priority numbers, d (2) and c (3), then e (4).
		assertEquals(2, m_Pool.GetDownloadsRemaining());
		m_Engine.advance(1);
		assertEquals(List.of("a.wpg", "b.wpg"), m_Ready);
		assertEquals(2, m_Pool.GetDownloadsRemaining());
		m_Engine.advance(1);
		assertEquals(List.of("a.wpg", "b.wpg", "d.wpg", "c.wpg"), m_Ready);
		assertEquals(1, m_Pool.GetDownloadsRemaining());
		m_Engine.advance(1);
		assertEquals("e.wpg", m_Ready.get(4));
		assertEquals(0, m_Pool.GetDownloadsRemaining());
	}

	@Test
	void aSharedSlotIsFreedWithItsLastReference()
	{
		m_Pool = new Pool("Resource/", 10, 4);
		PoolInterface other = (name, id) -> m_Pool.Get(id);
		int shared = m_Pool.Cache("x.wpg", 1, false, this);
		assertEquals(shared, m_Pool.Cache("x.wpg", 1, false, other));
		// A unique request gets its own slot even for a name that is already cached.
		assertNotEquals(shared, m_Pool.Cache("x.wpg", 1, true, this));
		m_Engine.advance(1);
		assertEquals(2, m_Ready.size());

		// Already loaded: the new user is told at once.
		assertEquals(shared, m_Pool.Cache("x.wpg", 1, false, this));
		// Now three references, two from this user and one from other, so two removes leave the
		// slot ready and the third frees it.
		assertEquals(3, m_Ready.size());

		m_Pool.Remove(shared, this);
		m_Pool.Remove(shared, other);
		assertTrue(m_Pool.IsReady(shared));
		m_Pool.Remove(shared, this);
		assertFalse(m_Pool.IsReady(shared));
		assertNull(m_Pool.GetTemporaryReference(shared));
	}

	@Test
	void aLoadRemovedBeforeItEndsIsDroppedAndFreesItsDownload()
	{
		m_Pool = new Pool("Resource/", 10, 1);
		int id = m_Pool.Cache("z.wpg", 1, false, this);
		m_Pool.Cache("w.wpg", 1, false, this);
		// Removing an unfinished load frees its place, so w's download can run alone.
		m_Pool.Remove(id, this);
		assertEquals(1, m_Pool.GetDownloadsRemaining());
		// The removed load's slot is taken again, by a load that must wait its turn.
		assertEquals(id, m_Pool.Cache("y.wpg", 1, false, this));
		m_Engine.advance(1);
		assertEquals(List.of("w.wpg"), m_Ready);
		assertFalse(m_Pool.IsReady(id));
		m_Engine.advance(1);
		assertEquals(List.of("w.wpg", "y.wpg"), m_Ready);
		assertTrue(m_Pool.GetTemporaryReference(id) != null);
	}

	@Test
	void unknownTypesAreRefusedAndLeftoversLoggedAtTheEnd()
	{
		m_Pool = new Pool("Resource/", 10, 4);
		// Types the pool cannot load get -1 and a log line.
		assertEquals(-1, m_Pool.Cache("music.mp3", 1, false, this));
		assertTrue(m_Printed.toString().contains("Pool.class==> Could not cache music.mp3, unsupported resource type"));
		m_Pool.Cache("kept.wpg", 1, false, this);
		m_Engine.advance(1);
		// Destructor logs every resource that still holds a slot.
		m_Pool.Destructor();
		assertTrue(m_Printed.toString().contains("Pool.class==> Resource kept.wpg was added the pool, but never removed."));
	}
}
