/*
 * Stand-in for the Boom Menu library (com.nightonke.boommenu), which no registry here serves: a
 * button that shows the added buttons, each with its image and text, in a dialog.
 */
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_5_1(5);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
