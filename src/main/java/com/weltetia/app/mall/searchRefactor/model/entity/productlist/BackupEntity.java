/*
 * Holds a response code, a backup keyword list and apiVersion. apiVersion defaults to the literal
 * string null rather than a null reference, and toString prints all three.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import java.util.List;

public class BackupEntity {
    public String code;
    public String apiVersion = "null";
    public List<String> backupKeywords;

    @Override
    public String toString() {
        return "BackupEntity{" +
                "code='" + code + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", backupKeywords=" + backupKeywords +
                '}';
    }
}
