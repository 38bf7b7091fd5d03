/*
 * Holds one party member's fixed id and name plus a changeable avatar; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package net.runelite.client.ws;

import java.awt.image.BufferedImage;
import java.util.UUID;
import lombok.Data;

/**
 * A member in the current party.
 */
@Data
public class PartyMember {

	private final UUID memberId;
	private final String name;
	/**
	 * The only non-final field, so it alone gets a generated setter; it stays null until set.
	 */
	private BufferedImage avatar;

	public PartyMember(final UUID memberId, final String name) {
		this.memberId = memberId;
		this.name = name;
	}
}
