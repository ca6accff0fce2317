/*
 * Loads cheer messages from an asset text file once, at construction, and hands out a random one
 * on request. The first two characters of each line are a tag: lines beginning with 増 go to the up
 * list and all others to the down list, storing the text after those two characters.
 */
package jp.co.solretro.myapp.diet.util;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CheerMessage {

    private List<String> mUpList;
    private List<String> mDownList;

    public CheerMessage(AssetManager assets) {
        mUpList = new ArrayList<String>();
        mDownList = new ArrayList<String>();

        InputStream is = null;
        BufferedReader br = null;

        try {
            is = assets.open("ouen.txt");
            br = new BufferedReader(new InputStreamReader(is));

            String line;
            while ((line = br.readLine()) != null) {
                String msg = line.substring(2);

                if (line.startsWith("増")) {
                    mUpList.add(msg);
                } else {
                    mDownList.add(msg);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (br != null) br.close();
            } catch (IOException e) {
            }
        }
    }

    public String getDownMessage() {
        // Math.random() times the size, truncated, gives an index from 0 to size-1; an empty list
        // makes get throw.
        return mDownList.get((int) (Math.random() * mDownList.size()));
    }

    public String getUpMessage() {
        return mUpList.get((int) (Math.random() * mUpList.size()));
    }
}
