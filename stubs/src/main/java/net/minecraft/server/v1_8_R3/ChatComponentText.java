// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {

	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
