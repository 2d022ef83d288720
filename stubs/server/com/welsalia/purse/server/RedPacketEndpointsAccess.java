/*
 * What the tests may read of the stand-in's red-packet state (part of stubs/server), and what they may
 * put in it that no app screen makes (a friend registering through an invitation). It answers no endpoint.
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

	/**
	 * A friend registers on the page that the link of this account's newest invitation with no friend yet
	 * opens (no app screen makes it): the invitation now has the friend, who earns the inviter the reward.
	 */
	public static void friendRegisters(String inviter, String friend) {
		String[] newest = null;
		for (String[] invitation : RedPacketEndpoints.invitations.getOrDefault(inviter, java.util.List.of())) {
			newest = invitation[3] == null ? invitation : newest;
		}
		newest[3] = friend;
		newest[4] = RedPacketEndpoints.now();
	}

	/** How many shares and invitations the app recorded. */
	public static int shares() {
		return RedPacketEndpoints.shares.size();
	}
}
