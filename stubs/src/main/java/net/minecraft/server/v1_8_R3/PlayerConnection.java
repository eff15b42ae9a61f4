// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/** A chat packet of type 2 shows on the action bar, other types in chat. */
	public void sendPacket(Packet packet) {
		PacketPlayOutChat chat = (PacketPlayOutChat) packet;
		player.show((chat.type == 2 ? "action bar: " : "chat: ") + chat.component.getText());
	}
}
