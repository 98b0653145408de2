/*
 * Holds a title and subtitle plus one of two payload shapes, chosen by the constructor used: a
 * pair of UUIDs, or key bytes with optional value bytes. flagD stays true only for the UUID form,
 * because both byte-array constructors set it to false.
 */
package files;

import java.util.UUID;

public class FileRecord {
    private UUID primaryId;
    private UUID secondaryId;
    private String title;
    private String subtitle;
    private byte[] keyBytes;
    private byte[] valueBytes;
    private Boolean flagA = false;
    private Boolean flagB = false;
    private Boolean flagC = false;
    private Boolean flagD = true;

    public FileRecord(String title, String subtitle, UUID serviceUuid, UUID characteristicUuid)
    {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryId = serviceUuid;
        this.secondaryId = characteristicUuid;
    }

    /**
     * Key/value form: flagB marks that value bytes are present, flagA takes isNewBlock and flagC
     * takes isMove.
     */
    public FileRecord(String title, String subtitle, byte[] keyBytes, byte[] valueBytes, boolean isNewBlock, boolean isMove)
    {
        this.flagD = false;
        this.title = title;
        this.subtitle = subtitle;
        this.keyBytes = keyBytes;
        this.valueBytes = valueBytes;
        this.flagB = true;
        this.flagA = isNewBlock;
        this.flagC = isMove;
    }

    /**
     * Key-only form: valueBytes stays null and flagB stays false. Here flagA takes isMove and
     * flagC takes isSoundEnable, so what each flag means depends on which constructor built the
     * record.
     */
    public FileRecord(String title, String subtitle, byte[] keyBytes, boolean isMove, boolean isSoundEnable)
    {
        this.flagD = false;
        this.title = title;
        this.subtitle = subtitle;
        this.keyBytes = keyBytes;
        this.flagA = isMove;
        this.flagC = isSoundEnable;
    }

    public UUID getSecondaryId() {
        return secondaryId;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public UUID getPrimaryId() {
        return primaryId;
    }

    public Boolean getFlagC() {
        return flagC;
    }

    public Boolean getFlagB() {
        return flagB;
    }

    public Boolean getFlagD() {
        return flagD;
    }

    public Boolean getFlagA() {
        return flagA;
    }
    @Override
    public String toString() {
        return title;
    }

}
