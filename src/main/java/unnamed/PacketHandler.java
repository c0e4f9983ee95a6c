/*
 * Decodes dice-game server messages by type and forwards them to the single DiceGameScreen, and
 * install() makes one shared instance the next handler of ServerMessageHandler. Every listed type
 * except 35 skips two leading bytes before reading its payload, and unknown types go to the
 * superclass. Any exception while reading is printed and the message is dropped.
 */
package unnamed;

public final class PacketHandler extends PacketHandler2 {
	private static PacketHandler instance = null;

	public static void install() {
		ServerMessageHandler handler = ServerMessageHandler.getInstance();
		if (instance == null) {
			instance = new PacketHandler();
		}

		handler.next = instance;
	}

	public final void handleMessage(ByteStreamHolder message) {
		try {
			switch (message.type) {
			case 7:
				message.getDataInput().readByte();
				message.getDataInput().readByte();
				short countdown = message.getDataInput().readByte();
				DiceGameScreen.getInstance().startRound(countdown);
				break;
			case 18:
				message.getDataInput().readByte();
				message.getDataInput().readByte();
				int playerId = message.getDataInput().readInt();
				boolean allDone = message.getDataInput().readBoolean();
				byte[] slots = new byte[3];
				byte[] amounts = new byte[3];

				for (int i = 0; i < 3; ++i) {
					slots[i] = -1;
					amounts[i] = -1;
				}

				// Reads up to three slot/amount byte pairs until the stream is empty, and unused
				// entries stay -1 so applyBets skips them. For example, two pairs leave slots {s0,
				// s1, -1}.
				int count = 0;
				while (message.getDataInput().available() > 0) {
					slots[count] = message.getDataInput().readByte();
					amounts[count] = message.getDataInput().readByte();
					if (++count == 3) {
						break;
					}
				}

				DiceGameScreen.getInstance().applyBets(playerId, slots, amounts, allDone);
				break;
			case 19:
				message.getDataInput().readByte();
				message.getDataInput().readByte();
				DiceGameScreen.getInstance().beginRoll();
				break;
			case 21:
				message.getDataInput().readByte();
				message.getDataInput().readByte();
				boolean finished = message.getDataInput().readBoolean();
				byte d1 = 0;
				byte d2 = 0;
				byte d3 = 0;
				String text = "";
				// A finished result carries no dice or text, so zeros and an empty string are
				// passed on.
				if (!finished) {
					  d1 = message.getDataInput().readByte();
					  d2 = message.getDataInput().readByte();
					  d3 = message.getDataInput().readByte();
					  text = message.getDataInput().readUTF();
				}

				DiceGameScreen.getInstance().applyResult(finished, d1, d2, d3, text);
				break;
			case 35:
				DiceGameScreen.getInstance().refreshButtons();
				break;
			default:
				super.handleMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
