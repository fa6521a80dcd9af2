// Stand-in for a transit CPU card with the transport-ministry wallet (JT/T 978), a device: it answers
// the commands the phone sends it over NFC (IsoDep) the way such a card does, from a balance and a
// record list it holds. Initialize-for-load followed by credit-for-load really adds the amount to the
// balance and writes a load record. It keeps no keys, so the MACs and the TAC it gives are checksums
// and the MAC2 it is sent is not checked. A test presents it with tag(); the IsoDep connection to that
// tag reaches the card through of(tag).
package card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

public class TransitCard {
    private static final Map<String, TransitCard> TAGS = new ConcurrentHashMap<>();
    private static final AtomicLong UID = new AtomicLong(0x04A1B2C3D4E5F6L);
    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    private static final String WALLET_AID = "A000000632010105";
    private static final byte[] OK = {(byte) 0x90, 0x00};

    private final String cardNo;
    private final int cardType;
    private final boolean enabled;
    private final Random random = new Random();
    /** Newest first, 23 bytes each: serial(2) overdraft(3) amount(4) type(1) terminal(6) date(4) time(3). */
    private final List<byte[]> records = new ArrayList<>();
    private long balance;
    private int onlineSerial;
    private boolean walletSelected;
    private boolean present;
    private long pendingAmount = -1;
    private String pendingTerminal;

    /** A card with a 19-digit number, its card type (1 ordinary, 2 elderly ...) and its balance in fen. */
    public TransitCard(String cardNo, int cardType, long balance) {
        this(cardNo, cardType, balance, true);
    }

    public TransitCard(String cardNo, int cardType, long balance, boolean enabled) {
        if (!cardNo.matches("\\d{19}")) {
            throw new IllegalArgumentException("card number of 19 digits: " + cardNo);
        }
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.balance = balance;
        this.enabled = enabled;
    }

    /** Holds the card to the phone: the tag the phone's NFC finds, new for each tap. */
    public synchronized Tag tag() {
        present = true;
        walletSelected = false;
        byte[] id = ByteBuffer.allocate(8).putLong(UID.incrementAndGet()).array();
        TAGS.put(HEX.formatHex(id), this);
        return Tag.createMockTag(id, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
    }

    /** The card a tag was found for. */
    public static TransitCard of(Tag tag) {
        return TAGS.get(HEX.formatHex(tag.getId()));
    }

    /** Takes the card away from the phone: commands then fail as with a lost tag. */
    public synchronized void remove() {
        present = false;
    }

    public synchronized long balance() {
        return balance;
    }

    /** The records as hex, newest first. */
    public synchronized List<String> records() {
        List<String> out = new ArrayList<>();
        for (byte[] r : records) {
            out.add(HEX.formatHex(r));
        }
        return out;
    }

    /** Answers one command APDU with its data and status word. */
    public synchronized byte[] transceive(byte[] apdu) throws IOException {
        if (!present) {
            throw new TagLostException("Tag was lost.");
        }
        if (apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? java.util.Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))) : new byte[0];
        if (cla == 0x00 && ins == 0xA4) {
            return select(p1, HEX.formatHex(data));
        }
        if (cla == 0x00 && ins == 0xB0) {
            return readBinary(p1);
        }
        if (cla == 0x00 && ins == 0xB2) {
            // Only the upper five bits of P2 (the short file identifier) are used. The low three
            // bits, which in ISO 7816-4 say how P1 addresses a record, are ignored, and P1 is
            // always taken as the record number.
            return readRecord(p1, p2 >> 3);
        }
        if (cla == 0x80 && ins == 0x5C) {
            return p2 == 0x02 ? reply(ByteBuffer.allocate(4).putInt((int) balance).array()) : sw(0x6A86);
        }
        if (cla == 0x80 && ins == 0x50 && p2 == 0x02 && data.length == 11) {
            return initializeForLoad(data);
        }
        if (cla == 0x80 && ins == 0x52 && data.length == 11) {
            return creditForLoad(data);
        }
        return sw(0x6D00);
    }

    private byte[] select(int p1, String name) {
        if (p1 == 0x04 && name.equals(WALLET_AID)) {
            walletSelected = true;
            return reply(HEX.parseHex("6F0A8408" + WALLET_AID));
        }
        if (p1 == 0x00 && (name.equals("3F00") || name.equals("1001") || name.equals("0000"))) {
            walletSelected = !name.equals("3F00");
            return OK.clone();
        }
        return sw(0x6A82);
    }

    /** The wallet's files by short identifier: 0005 type and state, 0015 issue data, 0017 city. */
    private byte[] readBinary(int p1) {
        // Only reads by short file identifier (P1 bit 8 set) are served, and P2's offset is
        // ignored. Under ISO 7816-4, a clear bit 8 reads the current file at an offset, which this
        // card refuses.
        if (!walletSelected || (p1 & 0x80) == 0) {
            return sw(0x6A82);
        }
        switch (p1 & 0x1F) {
            case 0x05:
                return reply(HEX.parseHex(String.format(Locale.ROOT, "00%02X0000000000%s0000000000000000", cardType, enabled ? "01" : "00")));
            case 0x15:
                return reply(HEX.parseHex("1301000003110000" + "0201" + "0" + cardNo + "20240101" + "20341231" + "0000"));
            case 0x17:
                return reply(HEX.parseHex("000000000000" + "0311" + "0000000000000000"));
            default:
                return sw(0x6A82);
        }
    }

    /** File 0x18 holds every record, 0x19 the loads; record 1 is the newest. */
    private byte[] readRecord(int recordNo, int sfi) {
        List<byte[]> file = new ArrayList<>();
        for (byte[] r : records) {
            if (sfi == 0x18 || (sfi == 0x19 && r[9] == 0x02)) {
                file.add(r);
            }
        }
        if (!walletSelected || (sfi != 0x18 && sfi != 0x19)) {
            return sw(0x6A82);
        }
        return recordNo >= 1 && recordNo <= file.size() ? reply(file.get(recordNo - 1)) : sw(0x6A83);
    }

    /** Data: key index(1) amount(4) terminal(6). Answers old balance, serial, key version, algorithm, random, MAC1. */
    private byte[] initializeForLoad(byte[] data) {
        if (!walletSelected || !enabled) {
            return sw(0x6985);
        }
        pendingAmount = ByteBuffer.wrap(data, 1, 4).getInt() & 0xFFFFFFFFL;
        pendingTerminal = HEX.formatHex(data, 5, 11);
        ByteBuffer out = ByteBuffer.allocate(16).putInt((int) balance).putShort((short) onlineSerial)
                .put((byte) 0x01).put((byte) 0x00).putInt(random.nextInt());
        out.putInt(checksum(out.array(), 12, pendingTerminal));
        return reply(out.array());
    }

    /** Data: date(4) time(3) MAC2(4). Credits the amount of the initialization and answers the TAC. */
    private byte[] creditForLoad(byte[] data) {
        if (pendingAmount < 0) {
            return sw(0x6985);
        }
        balance += pendingAmount;
        onlineSerial++;
        records.add(0, ByteBuffer.allocate(23).putShort((short) onlineSerial).put(new byte[3]).putInt((int) pendingAmount)
                .put((byte) 0x02).put(HEX.parseHex(pendingTerminal)).put(data, 0, 7).array());
        pendingAmount = -1;
        return reply(ByteBuffer.allocate(4).putInt(checksum(records.get(0), 23, cardNo)).array());
    }

    private static int checksum(byte[] bytes, int length, String salt) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, length);
        crc.update(salt.getBytes());
        return (int) crc.getValue();
    }

    private static byte[] reply(byte[] data) {
        byte[] out = java.util.Arrays.copyOf(data, data.length + 2);
        out[data.length] = (byte) 0x90;
        return out;
    }

    private static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }
}
