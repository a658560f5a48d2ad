import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Fades, which move every overlay's opacity, scale, angle and colour.
 */
class FadeTest
{
	@Test
	void aNewTargetContinuesFromWhereTheRunningFadeIs()
	{
		Fade scale = new Fade(0.0f);
		scale.Target(1.5f, 100);
		scale.Update(50);
		scale.Target(0.0f, 100);
		assertEquals(0.75f, scale.GetCurrent(), 0.001f);
		scale.Update(50);
		assertEquals(0.375f, scale.GetCurrent(), 0.001f);
	}
}
