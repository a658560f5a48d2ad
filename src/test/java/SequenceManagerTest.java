/*
 * Fills a SequenceManager's slots by reflection with Recorders that log each call to one shared
 * list, then checks that log: calls reach occupied slots in index order, a paused slot misses only
 * rendering, and a shutdown runs inside the next Render, which then destroys the completed
 * sequence.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The sequence manager: the order it runs its slots in, pausing, and shutting sequences down.
 */
class SequenceManagerTest
{
	private final List<String> m_Calls = new ArrayList<>();
	private SequenceManager m_Manager;

	// A sequence that notes what it is asked to do, and completes on the first render after its shutdown.
	private class Recorder extends Sequence
	{
		private final int m_Slot;
		private boolean m_Ending = false;

		Recorder(int slot)
		{
			m_Slot = slot;
		}

		protected void Destructor()
		{
			m_Calls.add(m_Slot + " destroyed");
		}

		protected void Shutdown()
		{
			m_Calls.add(m_Slot + " shut down");
			m_Ending = true;
		}

		protected void ProcessMessage(int message)
		{
			m_Calls.add(m_Slot + " message " + message);
		}

		public void Render(int time)
		{
			m_Calls.add(m_Slot + " render");
			// False until Shutdown has run, so the first render after a shutdown is the one that
			// reports the sequence complete.
			m_CurrentSequenceComplete = m_Ending;
		}

		public void Keyboard(int key, boolean down)
		{
			m_Calls.add(m_Slot + " key");
		}

		public void Mouse(String name, boolean left, boolean right, int x, int y)
		{
		}

		public void Joystick(int x, int y, int z, boolean[] buttons)
		{
		}
	}

	@BeforeEach
	void Open() throws Exception
	{
		m_Manager = new SequenceManager();
		Sequence[] slots = GamePage.Field(m_Manager, "m_Sequence", Sequence[].class);
		// Filled as 5, 1, 3, so the 1, 3, 5 order expected below comes from the slot indices, not
		// from insertion.
		for (int slot : new int[] { 5, 1, 3 })
			slots[slot] = new Recorder(slot);
	}

	@Test
	void slotsRunInOrderAndPausedOnesStillGetInput()
	{
		m_Manager.Render(10);
		assertEquals(List.of("1 render", "3 render", "5 render"), m_Calls);

		m_Calls.clear();
		m_Manager.Pause(3, true);
		m_Manager.Render(10);
		m_Manager.Keyboard(65, true);
		m_Manager.SendMessageAll(12);
		assertEquals(List.of("1 render", "5 render", "1 key", "3 key", "5 key", "1 message 12", "3 message 12", "5 message 12"), m_Calls);
	}

	@Test
	void aShutdownRunsOnTheNextRenderAndTheCompletedSequenceIsDestroyed()
	{
		m_Manager.Pause(3, true);
		m_Manager.Shutdown(3);
		// Slot 4 is empty: this neither throws nor logs anything, and the slot stays inactive.
		m_Manager.Shutdown(4);
		assertTrue(m_Calls.isEmpty());
		m_Manager.Render(10);
		// Though paused, slot 3 gets its shutdown and one render in slot order, and is destroyed
		// in the same Render.
		assertEquals(List.of("1 render", "3 shut down", "3 render", "3 destroyed", "5 render"), m_Calls);
		assertFalse(m_Manager.IsActive(3));
		assertFalse(m_Manager.IsActive(4));

		m_Calls.clear();
		m_Manager.Destructor();
		// Slot 3 is already gone, so it is not destroyed a second time.
		assertEquals(List.of("1 destroyed", "5 destroyed"), m_Calls);
	}
}
