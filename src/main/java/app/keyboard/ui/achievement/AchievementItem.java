/*
 * Plain data holder for one achievement entry, which can nest further entries as children.
 */
package app.keyboard.ui.achievement;

import java.util.List;

public final class AchievementItem {
    public String id;
    public String name;
    public String title;
    public long timestamp;
    public String url;
    public boolean enabled;
    public int version;
    public List<AchievementItem> children;
}
