/*
 * Factory whose createViewHolder supplies a holder for banner pages.
 */
package com.syvavex.app.widget.banner.holder;

/**
 * 创建ViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
  public VH createViewHolder();
}
