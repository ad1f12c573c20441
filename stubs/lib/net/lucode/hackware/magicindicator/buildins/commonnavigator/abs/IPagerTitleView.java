/*
 * Stand-in for net.lucode.hackware MagicIndicator: IPagerTitleView, one title of a CommonNavigator;
 * told when its page is selected or deselected, and how far it is entered or left while scrolling.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
