package com.torsalin.chinabidding.app.bean;

/**
 * Hands the signature request of an external service page to the file-signing screen and the
 * result back, in memory instead of through the Intent.
 */
public class ExtSignFileIntentData {

    private static final ExtSignFileIntentData INSTANCE = new ExtSignFileIntentData();

    private PdfSignatureBean data;

    private ExtSignFileIntentData() {
    }

    public static ExtSignFileIntentData getInstance() {
        return INSTANCE;
    }

    public void save(PdfSignatureBean data) {
        this.data = data;
    }

    public PdfSignatureBean retrieve() {
        return data;
    }
}
