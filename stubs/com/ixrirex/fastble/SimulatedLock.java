// Stand-in for the smart lock itself (a device, not part of the project): the ICIN BLE lock behind the FastBle
// stand-in. It decodes the liblock frames with the same ciphers (CryptoUtils), checks the signatures, keeps its
// users, keys, passwords, cards, fingerprints, records, time and settings, and answers as the lock would.
// Statuses: 0 ok, 2 bad signature, 3 no permission / not registered, 4 not found, 5 already registered,
// 6 token (sign and send again), 9 firmware check failed.
package com.ixrirex.fastble;

import com.ixrirex.fastble.data.BleDevice;
import com.tmc.libprotocol.utils.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class SimulatedLock implements BleManager.Peripheral {

	public static final int MAGIC = 0xEF01EE02;
	private static final SecureRandom RANDOM = new SecureRandom();

	/** A user known to the lock; its signKey is handed out by 0x3092/0x3094. */
	public static class User {
		public String keyId;
		public byte role;
		public byte[] signKey;
		public String password;
	}

	public static class Entry {   // a password, card or fingerprint of a user
		public String userId, secret;
		public int useCount, start, end;
		public byte alarm;
	}

	public final String lockId;
	public String superAdminId, keyId;
	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<Integer, Entry> passwords = new LinkedHashMap<>(), cards = new LinkedHashMap<>(), fingerprints = new LinkedHashMap<>();
	public final List<byte[]> records = new ArrayList<>();   // userId20 mode1 time4 flag1 power1
	public final byte[][] cardKeys = new byte[5][];
	public String nbIp = "", nbPort = "", ssid = "", wifiPwd = "", imei = "861234567890123";
	public int power = 87, version = 0x01000000, volume = 1;
	public long timeOffset;
	/** A test may switch the lock off (nothing answers) or make it refuse every request, or only the command refuseOnly, with a status. */
	public boolean off;
	public int refuse, refuseOnly;
	/** Secure mode the next presented card reports (byte 10 of the card field, 1..3; 0 = plain card). */
	public int cardMode = 1;
	/** Resets carried out (a reset lock is a new lock again). */
	public int resets;

	private byte[] session;
	private String sessionUser;
	private int token;
	private int recordCursor;
	private ByteArrayOutputStream firmware;
	private int firmwareSize, firmwareCrc, firmwareVersion, firmwareToken;
	private Entry pendingCard;

	public SimulatedLock(String lockId) {
		this.lockId = lockId;
	}

	/** Puts a fresh lock (default id ICIN_a5dc6e8df573, advertised with the suffix "_R") into the FastBle stand-in. */
	public static SimulatedLock install() {
		SimulatedLock lock = new SimulatedLock("ICIN_a5dc6e8df573");
		BleManager.getInstance().setSimulatedLock(lock.device(), lock);
		return lock;
	}

	public BleDevice device() {
		String hex = lockId.substring(lockId.indexOf('_') + 1).toUpperCase();
		StringBuilder mac = new StringBuilder();
		for (int i = hex.length() - 2; i >= 0; i -= 2) mac.append(hex, i, i + 2).append(i > 0 ? ":" : "");
		return new BleDevice(lockId + "_R", mac.toString());
	}

	public int now() {
		return (int) (System.currentTimeMillis() / 1000 + timeOffset);
	}

	public boolean isRegistered() {
		return superAdminId != null;
	}

	/** Someone opens the lock at the door (password 1, card 2, fingerprint 3 ...): a record is kept. */
	public void openAtDoor(String userId, int mode) {
		ByteBuffer r = ByteBuffer.allocate(27);
		r.put(fixed(userId, 20)).put((byte) mode).putInt(now()).put((byte) 0).put((byte) power);
		records.add(r.array());
	}

	@Override
	public void onWrite(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data) {
		if (off || data.length < 14) return;
		ByteBuffer in = ByteBuffer.wrap(data);
		if (in.getInt() != MAGIC) return;
		in.get();
		in.getShort();
		int cipher = in.get() & 0x0F;
		int lengths = in.getInt(), wire = lengths >>> 16, plain = lengths & 0xFFFF;
		byte[] payload = Arrays.copyOfRange(data, 12, 12 + wire);
		List<byte[]> replies;
		try {
			if (cipher == 2) payload = CryptoUtils.sm4Dec(payload, wire, lockId.getBytes(StandardCharsets.UTF_8));
			else if (cipher == 3) payload = CryptoUtils.sm4Dec(payload, wire, session);
			replies = answer(ByteBuffer.wrap(Arrays.copyOf(payload, plain)));
		} catch (RuntimeException e) {
			return;   // not decodable with our keys, or cut short: a real lock stays silent too
		}
		for (byte[] reply : replies) {
			BleManager.getInstance().notifyFromDevice(device, frame(cipher, reply));
		}
	}

	private byte[] frame(int cipher, byte[] plain) {
		byte[] wire = cipher == 2 ? CryptoUtils.sm4Enc(plain, plain.length, lockId.getBytes(StandardCharsets.UTF_8))
				: cipher == 3 ? CryptoUtils.sm4Enc(plain, plain.length, session) : plain;
		ByteBuffer f = ByteBuffer.allocate(14 + wire.length);
		f.putInt(MAGIC).put((byte) 1).putShort((short) 1).put((byte) cipher).putInt(wire.length << 16 | plain.length).put(wire);
		f.putShort((short) util.Checksum.calculate(f.array(), 12 + wire.length));
		return f.array();
	}

	private List<byte[]> answer(ByteBuffer p) {
		List<byte[]> out = new ArrayList<>();
		int cmd = p.getShort() & 0xFFFF;
		if (cmd == 0x3030) {
			int sub = p.get();
			p.get();
			extended(sub, p, out);
			return out;
		}
		int status = refuseOnly == 0 || refuseOnly == cmd ? refuse : 0;
		switch (cmd) {
			case 0x3092: case 0x3093: case 0x3094: {
				String lock = str(p, 40);
				String sa = cmd == 0x3094 ? str(p, 20) : null;
				String key = str(p, 40), user = str(p, 20);
				int now = p.getInt();
				byte[] auth = bytes(p, p.get());
				User u = users.get(user);
				byte[] comm = random(16), sign = null;
				if (status == 0 && !lockId.equals(lock)) status = 3;
				if (status == 0 && cmd == 0x3092) {   // super admin's sign key: a new lock gives one, a bound lock only to its own admin
					if (!Arrays.equals(auth, md5(user, key, now, lockId.getBytes(StandardCharsets.UTF_8)))) status = 2;
					else if (isRegistered() && !user.equals(superAdminId)) status = 5;
					else if (u == null) users.put(user, u = new User());
				} else if (status == 0 && cmd == 0x3094) {   // a user the server signed for: userSign with the admin's key
					User admin = users.get(superAdminId);
					if (!isRegistered() || !sa.equals(superAdminId)) status = 3;
					else if (!Arrays.equals(auth, md5(sa, key, user, admin.signKey))) status = 2;
					else if (u == null) {
						users.put(user, u = new User());
						u.keyId = key;
					}
				} else if (status == 0) {   // 0x3093: session key for a user who signs with its sign key
					if (u == null || u.signKey == null) status = 3;
					else if (!Arrays.equals(auth, md5(user, key, now, u.signKey))) status = 2;
					else {
						session = comm;
						sessionUser = user;
					}
				}
				if (status == 0 && u.signKey == null) u.signKey = random(16);
				if (status == 0) sign = u.signKey;
				out.add(reply(cmd, status == 0 ? new Object[]{(byte) 0, comm, sign} : new Object[]{(byte) status}));
				return out;
			}
			case 0x3001: {   // add user: lockId sa keyId userId mode type start expire role password token auth
				String lock = str(p, 40), sa = str(p, 20), key = str(p, 40), user = str(p, 20);
				p.position(p.position() + 10);
				byte role = p.get();
				String pwd = str(p, 20);
				User admin = users.get(sa);
				if (status == 0) status = !lockId.equals(lock) || admin == null || !sa.equals(sessionUser)
						|| role != (byte) 0xFF && !sa.equals(superAdminId) || role == (byte) 0xFF && isRegistered() && !sa.equals(superAdminId) ? 3
						: challenge(p, md5(sa, key, p.getInt(p.position()), admin.signKey));
				if (status == 0) {
					if (role == (byte) 0xFF) {
						superAdminId = sa;
						keyId = key;
						admin.keyId = key;
						admin.role = role;
					} else {
						User u = users.computeIfAbsent(user, k -> new User());
						u.keyId = key;
						u.role = role;
						u.password = pwd;
					}
				}
				out.add(reply(cmd, fixed(lockId, 40), token, (byte) status));
				return out;
			}
			case 0x3002: {   // delete user
				String lock = str(p, 40), sa = str(p, 20), key = str(p, 40), user = str(p, 20);
				if (status == 0) status = !lockId.equals(lock) || !sa.equals(superAdminId) || !sa.equals(sessionUser) ? 3
						: challenge(p, md5(sa, key, p.getInt(p.position()), users.get(sa).signKey));
				if (status == 0 && users.remove(user) == null) status = 4;
				if (status == 0) for (Map<Integer, Entry> m : Arrays.asList(passwords, cards, fingerprints)) m.values().removeIf(e -> e.userId.equals(user));
				out.add(reply(cmd, token, (byte) status));
				return out;
			}
			case 0x3004: {   // reset: back to a new lock
				String lock = str(p, 40), sa = str(p, 20);
				if (status == 0) status = !lockId.equals(lock) || !sa.equals(superAdminId) || !sa.equals(sessionUser) ? 3
						: challenge(p, md5(lockId, p.getInt(p.position()), users.get(sa).signKey));
				if (status == 0) {
					resets++;
					superAdminId = keyId = null;
					users.clear();
					passwords.clear();
					cards.clear();
					fingerprints.clear();
					records.clear();
					sessionUser = null;
				}
				out.add(reply(cmd, token, (byte) status));
				return out;
			}
			case 0x3005: {   // open over BLE
				String key = str(p, 40), user = str(p, 20);
				int mode = p.get();
				p.getInt();
				User u = users.get(user);
				if (status == 0) status = u == null || !user.equals(sessionUser) ? 3 : challenge(p, md5(key, user, p.getInt(p.position()), u.signKey));
				if (status == 0) openAtDoor(user, mode);
				out.add(reply(cmd, token, (byte) status, (byte) power));
				return out;
			}
			case 0x3008: {   // records, 10 a page: from 0 starts over, 1 is the next page
				String lock = str(p, 40);
				str(p, 20);
				int from = p.getShort();
				if (status == 0 && (sessionUser == null || !lockId.equals(lock))) status = 3;
				if (status != 0) {
					out.add(reply(cmd, fixed(lockId, 40), (byte) status));
					return out;
				}
				if (from != 1) recordCursor = 0;
				int to = Math.min(records.size(), recordCursor + 10);
				ByteArrayOutputStream list = new ByteArrayOutputStream();
				for (int i = recordCursor; i < to; i++) list.write(records.get(i), 0, 27);
				out.add(reply(cmd, fixed(lockId, 40), (byte) 0, (short) records.size(), (short) (recordCursor + 1), (short) to, (short) list.size(), list.toByteArray()));
				recordCursor = to;
				return out;
			}
			case 0x3009: {   // time sync
				String lock = str(p, 40);
				str(p, 20);
				int time = p.getInt();
				if (status == 0 && (sessionUser == null || !lockId.equals(lock))) status = 3;
				if (status == 0) timeOffset = time - System.currentTimeMillis() / 1000;
				out.add(reply(cmd, (byte) status));
				return out;
			}
			case 0x300A: {   // lock information (plain, anyone nearby may read it)
				if (status == 0 && !lockId.equals(str(p, 40))) status = 3;
				out.add(reply(cmd, (byte) status, version, (byte) power, (byte) 1, (byte) 25, fixed(imei, 20), fixed("460001234567890", 20),
						(short) users.size(), (byte) 0, (byte) users.size(), (short) (200 - users.size()), (short) 0, (byte) passwords.size(),
						(byte) fingerprints.size(), (byte) cards.size(), now(), (byte) 0, new byte[6], new byte[8], fixed("ICIN-L1", 8),
						fixed(lockId.substring(5), 20), fixed(ssid, 32), fixed(nbIp, 20), fixed(nbPort, 6)));
				return out;
			}
			case 0x300B: {   // firmware update: the admin signs the token over the lock id
				String lock = str(p, 40), sa = str(p, 20);
				int ver = p.getInt(), size = p.getInt(), crc = p.getInt();
				if (status == 0) status = !lockId.equals(lock) || !sa.equals(superAdminId) || !sa.equals(sessionUser) ? 3
						: challenge(p, md5(lockId, p.getInt(p.position()), users.get(sa).signKey));
				if (status == 0) {
					firmware = new ByteArrayOutputStream();
					firmwareSize = size;
					firmwareCrc = crc;
					firmwareVersion = ver;
					firmwareToken = token;
				}
				out.add(reply(cmd, token, (byte) status));
				return out;
			}
			case 0x300C: {   // firmware chunk
				int tok = p.getInt(), size = p.getInt(), offset = p.getInt(), len = p.getInt();
				if (status == 0 && (firmware == null || tok != firmwareToken || size != firmwareSize || offset != firmware.size())) status = 3;
				if (status == 0) {
					firmware.write(p.array(), p.position(), Math.min(len, size - offset));
					if (firmware.size() >= size) {
						CRC32 crc = new CRC32();
						crc.update(firmware.toByteArray());
						if ((int) crc.getValue() == firmwareCrc) version = firmwareVersion;
						else status = 9;
						firmware = null;
					}
				}
				out.add(reply(cmd, (byte) status));
				return out;
			}
			default:
				return out;   // unknown command: no answer
		}
	}

	private static final int[] EXT_LEN = new int[0x16];

	static {
		int[][] lens = {{3, 4}, {5, 1}, {9, 9}, {0x0A, 2}, {0x0B, 4}, {0x0F, 25}, {0x10, 1}, {0x11, 4}, {0x12, 25}, {0x14, 1}, {0x15, 16}};
		for (int[] l : lens) EXT_LEN[l[0]] = l[1];
	}

	private void extended(int sub, ByteBuffer p, List<byte[]> out) {
		if (sub < 1 || sub >= EXT_LEN.length) return;
		int status = refuse;
		if (status == 0 && sessionUser == null) status = 3;
		byte[] body = null;
		if (status == 0) {
			switch (sub) {
				case 0x01:   // NB gateway
					nbIp = str(p, 20);
					nbPort = str(p, 6);
					body = new byte[0];
					break;
				case 0x03: case 0x09: case 0x0B: case 0x0F: case 0x11: {   // changes signed by the operating user
					String auth = str(p, 20), key = str(p, 40), user = str(p, 20);
					int tokenAt = p.position() + (sub == 0x03 ? 22 : sub == 0x09 ? 9 : sub == 0x0B ? 12 : sub == 0x0F ? 9 : 10);
					User op = users.get(auth);
					status = op == null || !auth.equals(sessionUser) || !users.containsKey(user) || !auth.equals(superAdminId) && !auth.equals(user) ? 3
							: challenge((ByteBuffer) p.duplicate().position(tokenAt), md5(auth, key, user, p.getInt(tokenAt), op.signKey), sub == 0x03 ? 8 : 0);
					if (status == 0 && (body = change(sub, user, p, out)) == null) status = sub == 0x0F ? 5 : 4;   // index in use / not found
					break;
				}
				case 0x05: case 0x0A: case 0x10: {   // queries: keyId40 userId20 (the admin sees everyone's)
					p.position(p.position() + 40);
					String user = str(p, 20);
					Map<Integer, Entry> m = sub == 0x05 ? passwords : sub == 0x10 ? cards : fingerprints;
					ByteArrayOutputStream list = new ByteArrayOutputStream();
					int n = 0;
					for (Map.Entry<Integer, Entry> e : m.entrySet()) {
						Entry v = e.getValue();
						if (!user.equals(superAdminId) && !user.equals(v.userId)) continue;
						n++;
						byte[] row = sub == 0x05 ? new byte[]{(byte) (int) e.getKey(), (byte) v.useCount}
								: sub == 0x10 ? put((byte) (int) e.getKey(), v.start, v.end)
								: put((short) (int) e.getKey(), fixed(v.userId, 20), v.alarm, v.start, v.end);
						list.write(row, 0, row.length);
					}
					body = sub == 0x0A ? put((byte) n, (byte) n, list.toByteArray()) : put((byte) n, list.toByteArray());
					break;
				}
				case 0x0C:   // volume: lockId40 userId20 flag
					p.position(p.position() + 60);
					volume = p.get();
					body = new byte[0];
					break;
				case 0x12: {   // confirm the card just read: authUser keyId user index card20 flag
					String auth = str(p, 20);
					p.position(p.position() + 60);
					int index = p.get();
					byte[] card = bytes(p, 20);
					if (pendingCard == null || !CryptoUtils.byte2HexStr(card).equals(pendingCard.secret) || !auth.equals(sessionUser)) status = 4;
					else {
						cards.put(index, pendingCard);
						pendingCard = null;
						body = put(token, (byte) 1, card);
					}
					break;
				}
				case 0x13:   // Wi-Fi
					ssid = str(p, 32);
					wifiPwd = str(p, 20);
					body = new byte[0];
					break;
				case 0x14:   // card keys: lockId40 time4 5 x (flag key16)
					p.position(p.position() + 44);
					if (!sessionUser.equals(superAdminId)) status = 3;
					else for (int i = 0; i < 5; i++) {
						boolean set = p.get() != 0;
						byte[] key = bytes(p, 16);
						if (set) cardKeys[i] = key;
					}
					body = new byte[]{1};
					break;
				case 0x15:
					body = cardKeys[0] == null ? new byte[16] : cardKeys[0];
					break;
				default:
					return;
			}
		}
		if (body == null) {
			body = new byte[EXT_LEN[sub]];
			if (status == 6) ByteBuffer.wrap(body).putInt(token);
		}
		out.add(0, reply(0x3030, (byte) status, (byte) sub, (byte) body.length, body));
	}

	/** Carries out a signed change; more replies (progress) go to out, the body of the first reply is returned. */
	private byte[] change(int sub, String user, ByteBuffer p, List<byte[]> out) {
		Entry e = new Entry();
		e.userId = user;
		switch (sub) {
			case 0x03: {   // password add, or delete when the password is empty
				int no = p.get();
				e.secret = str(p, 20);
				e.useCount = p.get();
				p.getInt();
				e.start = p.getInt();
				e.end = p.getInt();
				if (e.secret.isEmpty()) {
					if (passwords.remove(no) == null) return null;
				} else {
					passwords.put(no, e);
				}
				return put(token);
			}
			case 0x09: {   // fingerprint: the finger is laid three times
				e.start = p.getInt();
				e.end = p.getInt();
				e.alarm = p.get();
				int no = 1;
				while (fingerprints.containsKey(no)) no++;
				fingerprints.put(no, e);
				out.add(reply(0x3030, (byte) 0, (byte) 0x09, (byte) 9, put(token, (byte) 3, (byte) 2, (byte) 0, (short) 0)));
				out.add(reply(0x3030, (byte) 0, (byte) 0x09, (byte) 9, put(token, (byte) 3, (byte) 3, (byte) 1, (short) no)));
				return put(token, (byte) 3, (byte) 1, (byte) 0, (short) 0);
			}
			case 0x0B: {   // fingerprint delete
				p.getInt();
				p.getInt();
				int no = p.getShort();
				Entry old = fingerprints.get(no);
				if (old == null || !old.userId.equals(user)) return null;
				fingerprints.remove(no);
				return put(token);
			}
			case 0x0F: {   // card: the card is presented; a secure card waits for 0x12
				int index = p.get();
				e.start = p.getInt();
				e.end = p.getInt();
				if (cards.containsKey(index)) return null;
				byte[] card = new byte[20];
				System.arraycopy(random(4), 0, card, 0, 4);
				card[10] = (byte) cardMode;
				e.secret = CryptoUtils.byte2HexStr(card);
				if (cardMode == 0) cards.put(index, e);
				else pendingCard = e;
				out.add(reply(0x3030, (byte) 0, (byte) 0x0F, (byte) 25, put(token, (byte) 1, card)));
				return put(token, (byte) 0, new byte[20]);
			}
			default: {   // 0x11 card delete
				int index = p.get();
				Entry old = cards.get(index);
				if (old == null || !old.userId.equals(user)) return null;
				cards.remove(index);
				return put(token);
			}
		}
	}

	/** No auth yet: a new token (status 6); else the token and the signature over it must match. */
	private int challenge(ByteBuffer p, byte[] expected) {
		return challenge(p, expected, 0);
	}

	private int challenge(ByteBuffer p, byte[] expected, int skip) {
		int tok = p.getInt();
		p.position(p.position() + skip);
		int len = p.get();
		if (len == 0) {
			token = RANDOM.nextInt(Integer.MAX_VALUE) + 1;
			return 6;
		}
		byte[] auth = bytes(p, len);
		return tok == token && token != 0 && Arrays.equals(auth, expected) ? 0 : 2;
	}

	private static byte[] put(Object... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (Object x : parts) {
			byte[] b = x instanceof Byte ? new byte[]{(Byte) x}
					: x instanceof Short ? ByteBuffer.allocate(2).putShort((Short) x).array()
					: x instanceof Integer ? ByteBuffer.allocate(4).putInt((Integer) x).array()
					: x instanceof String ? ((String) x).getBytes(StandardCharsets.UTF_8) : (byte[]) x;
			o.write(b, 0, b.length);
		}
		return o.toByteArray();
	}

	private static byte[] reply(int cmd, Object... parts) {
		Object[] all = new Object[parts.length + 1];
		all[0] = (short) cmd;
		System.arraycopy(parts, 0, all, 1, parts.length);
		return put(all);
	}

	private static byte[] md5(Object... parts) {
		return CryptoUtils.md5(put(parts));
	}

	private static byte[] fixed(String s, int n) {
		return Arrays.copyOf(s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8), n);
	}

	private static String str(ByteBuffer p, int n) {
		byte[] b = bytes(p, n);
		int end = 0;
		while (end < n && b[end] != 0) end++;
		return new String(b, 0, end, StandardCharsets.UTF_8);
	}

	private static byte[] bytes(ByteBuffer p, int n) {
		byte[] b = new byte[n];
		p.get(b);
		return b;
	}

	private static byte[] random(int n) {
		byte[] b = new byte[n];
		RANDOM.nextBytes(b);
		return b;
	}
}
