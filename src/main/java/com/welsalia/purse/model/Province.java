/*
 * Parses an XML list of regions into Province objects with an XmlPullParser, each with id, parent
 * id, name and level. A data element opens the list, each row element opens one Province, and its
 * id, pid, name and level children fill it. Closing a row appends that Province, and closing data
 * returns the list at once. Tags match without regard to case, and the no field is never set by
 * the parser. Any failure, and a document that ends without a closing data tag, gives null.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Province {

    /**
     * ID
     */
    private String id;
    /**
     * 省市区级别
     */
    private String level;
    /**
     * 省市区标示
     */
    private int no;
    /**
     * 名称
     */
    private String name;
    /**
     * 上级ID
     */
    private String pId;

    public static List<Province> parseXml(String p_xmltext) {

        if (!StringUtil.isEmpty(p_xmltext)) {
            try {
                // 创建pull解析器 
                XmlPullParserFactory fac = XmlPullParserFactory.newInstance();
                fac.setNamespaceAware(true);
                XmlPullParser pull = fac.newPullParser();
                // Encodes the text as UTF-8 and gives the parser the same charset, so non-ASCII
                // names decode as they were written.
                ByteArrayInputStream in = new ByteArrayInputStream(p_xmltext.getBytes("utf-8"));
                pull.setInput(in, "utf-8");
                // 只有读到 data 结束标签时才返回列表
                List<Province> persons = null;
                Province person = null;                

                int type = pull.getEventType();

                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.START_DOCUMENT:
                        break;
                        case XmlPullParser.START_TAG:
                            String startName = pull.getName();
                            if (startName.equalsIgnoreCase("data")) {
                                persons = new ArrayList<Province>();
                            } else if (startName.equalsIgnoreCase("row")) {
                                person = new Province();
                            }
                            else if (person != null) {
                                if (startName.equalsIgnoreCase("id")) {
                                    person.setId(pull.nextText());
                                } else if (startName.equalsIgnoreCase("pid")) {
                                    person.setpId(pull.nextText());
                                } else if (startName.equalsIgnoreCase("name")) {
                                    person.setName(pull.nextText());
                                }else if (startName.equalsIgnoreCase("level")) {
                                    person.setLevel(pull.nextText());
                                }
                            }
                        break;
                        case XmlPullParser.END_TAG:
                            String endName = pull.getName();
                            if (endName.equalsIgnoreCase("data")) {
                                in.close();
                                return persons;
                            }else if (endName.equalsIgnoreCase("row")) {
                                // Needs a data tag first. A row outside data leaves persons null,
                                // and the NullPointerException is caught below, so the whole call
                                // returns null.
                                persons.add(person);
                            }
                        break;
                    }
                    type = pull.next();
                }

                in.close();
            } catch (XmlPullParserException e) {
                AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_xmltext);
            } catch (IOException e) {
                AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_xmltext);
            } catch (Exception e) {
                AppUtils.buildExceptionLog("WalletApp", e);
                AppUtils.logWarn("WalletApp", p_xmltext);
            }
        }

        // Reached on empty input, after any exception, and when the document ends before a closing
        // data tag.
        return null;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * parseXml never sets no, so parsed objects report 0.
     */
    public int getNo() {
        return no;
    }

    public String getpId() {
        return pId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
