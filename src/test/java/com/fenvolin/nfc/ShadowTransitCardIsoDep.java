package com.fenvolin.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import card.TransitCard;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * Robolectric answers IsoDep.transceive with canned replies; this shadow hands each command to the
 * stand-in card (card.TransitCard) whose tag the IsoDep was opened for. Registered for every test in
 * robolectric.properties (shadows=...).
 */
@Implements(IsoDep.class)
public class ShadowTransitCardIsoDep extends ShadowIsoDep {
    private TransitCard card;

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        // Resolves the card from the tag at construction, so every transceive on this IsoDep goes
        // to the same card.
        card = TransitCard.of(tag);
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        if (card == null) {
            return super.transceive(data);
        }
        return card.transceive(data);
    }
}
