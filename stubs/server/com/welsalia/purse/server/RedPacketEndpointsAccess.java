/*
 * What the tests may read of the stand-in's red-packet state (part of stubs/server).
 */
package com.welsalia.purse.server;

public final class RedPacketEndpointsAccess {

	private RedPacketEndpointsAccess() {
	}

	/** The password on the newest password card. */
	public static String lastCode() {
		String code = null;
		for (RedPacketEndpoints.Packet packet : RedPacketEndpoints.packets.values()) {
			code = packet.code != null ? packet.code : code;
		}
		return code;
	}

	/** How many accounts opened the newest packet. */
	public static int openers() {
		RedPacketEndpoints.Packet last = null;
		for (RedPacketEndpoints.Packet packet : RedPacketEndpoints.packets.values()) {
			last = packet;
		}
		return last == null ? 0 : last.openers.size();
	}

	/** Moves the stand-in's clock on by this many hours (packets expire by it). */
	public static void passHours(int hours) {
		RedPacketEndpoints.clockShift += hours * 3600000L;
	}

	/** How many shares and invitations the app recorded. */
	public static int shares() {
		return RedPacketEndpoints.shares.size();
	}
}
