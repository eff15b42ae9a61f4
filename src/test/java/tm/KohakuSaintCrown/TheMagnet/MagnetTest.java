/*
 * Checks the pull on dropped items. A player with the magnet on draws near stars towards them at
 * one block a tick, and the stars are then picked up. Items at the range edge, in another world,
 * near a player whose magnet is off, or still under pickup delay must keep zero velocity. The last
 * test checks that the switch-off effect reaches only players within its range.
 */
package tm.KohakuSaintCrown.TheMagnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Test;

import tm.KohakuSaintCrown.TheMagnet.Particles.EffectsPresets;

public class MagnetTest extends PluginHarness {
	
	@Test
	public void pulledItemsReachThePlayerAndArePickedUp() throws Exception {
		start();
		type(server.join("alex", ALL), "tm on");
		Item item = drop("world", 3, 64, 4);
		tick(40);
		assertTrue(item.isDead());
		assertTrue(take().contains("alex picked up 1 NETHER_STAR:0"));
	}
	
	@Test
	public void itemsFlyAtOneBlockATickTowardsTheNearestMagnetPlayer() throws Exception {
		start();
		Player near = server.join("near", ALL);
		Player far = server.join("far", ALL);
		near.teleport(at("world", 3, 64, 4));
		far.teleport(at("world", -6, 64, 0));
		type(far, "tm on");
		type(near, "tm on");
		// The item sits at the origin: near is 5 blocks away at (3, 4) and far is 6 blocks away.
		// The pull goes to the nearer player as the unit vector (3, 0, 4) / 5 = (0.6, 0, 0.8).
		Item item = drop("world", 0, 64, 0);
		item.setPickupDelay(0);
		tick(5);
		Vector velocity = item.getVelocity();
		assertEquals(0.6, velocity.getX(), 1e-9);
		assertEquals(0, velocity.getY(), 1e-9);
		assertEquals(0.8, velocity.getZ(), 1e-9);
	}
	
	@Test
	public void itemsAtTheEdgeInAnotherWorldNearAnOffMagnetOrStillDelayedStayPut() throws Exception {
		start();
		type(server.join("alex", ALL), "tm on");
		server.join("bob", ALL).teleport(at("world", 20, 64, 1));
		// At z -7.9 the item is inside the 8-block range and is pulled at +1 in z towards alex at
		// 0. The item at exactly 8 is not pulled, so the range check is strict.
		Item inside = drop("world", 0, 64, -7.9);
		Item edge = drop("world", 0, 64, 8);
		Item otherWorld = drop("nether", 0, 64, 1);
		Item nearBob = drop("world", 20, 64, 0);
		Item delayed = drop("world", 1, 64, 0);
		delayed.setPickupDelay(1000);
		tick(15);
		assertEquals(1, inside.getVelocity().getZ(), 1e-9);
		for (Item still : new Item[] {edge, otherWorld, nearBob, delayed}) {
			assertEquals(0, still.getVelocity().length(), 0);
		}
	}
	
	@Test
	public void magnetOffEffectShowsParticlesWithinRangeAndRetractsThePiston() throws Exception {
		start();
		Player alex = server.join("alex");
		server.join("faraway").teleport(at("world", 40, 64, 0));
		take();
		EffectsPresets.playMagnetOff(alex.getLocation(), alex);
		// The 40-block-away player gets nothing. The particles show at 0.5 65.5 0.5, which is
		// offset from alex at 0 64 0.
		assertEquals("alex particles: FLYING_GLYPH x50 at world 0.5 65.5 0.5\nalex sound: PISTON_RETRACT 1.0 10.0\n", take());
	}
}
