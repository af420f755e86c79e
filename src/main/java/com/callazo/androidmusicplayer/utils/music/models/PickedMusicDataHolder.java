/*
 * Keeps the tracks a user has picked for the whole process, plus a staging list used while a
 * picker activity runs. pickerActivityStarted creates the staging list, and add, remove and size
 * then act on it. pickerActivityCompleted merges the staged tracks into the main list,
 * pickerActivityCanceled drops them, and both set the staging list back to null. add and remove
 * notify the one registered callback with the active list when they change it. setMusicData,
 * clearData and the picker transitions send no notification.
 */
package com.callazo.androidmusicplayer.utils.music.models;

import java.util.ArrayList;

public class PickedMusicDataHolder {

  private static PickedMusicDataHolder sInstance = null;
  private ArrayList<MusicInfo> mPickedMusicList;
  private ArrayList<MusicInfo> mNewPickedMusicList;
  private OnPickedMusicUpdatedCallback mCallback;
  private boolean mIsPickerActivityStarted = false;

  private PickedMusicDataHolder() {
    mPickedMusicList = new ArrayList<>();
  }

  public static PickedMusicDataHolder getInstance() {
    if (sInstance == null) {
      sInstance = new PickedMusicDataHolder();
    }
    return sInstance;
  }

  private void onDataChanged() {
    if (mCallback != null) {
      mCallback.onItemUpdated(mIsPickerActivityStarted ? mNewPickedMusicList : mPickedMusicList);
    }
  }

  public void add(MusicInfo musicInfo) {

    // The duplicate check covers both lists and compares by track id. A track already in the main
    // list is therefore not staged again.
    boolean isAlreadyAdded = contains(musicInfo);

    if (mIsPickerActivityStarted) {
      if (!isAlreadyAdded) {
        mNewPickedMusicList.add(musicInfo);
        onDataChanged();
      }
    } else {
      if (!isAlreadyAdded) {
        mPickedMusicList.add(musicInfo);
        onDataChanged();
      }
    }
  }

  /**
   * Clears only the main list and sends no callback.
   */
  public void clearData() {
    if (mPickedMusicList != null) mPickedMusicList.clear();
  }

  public boolean contains(MusicInfo musicInfo) {
    // The new picked list only exists while the picker activity is running
    boolean isAlreadyInNewPickedList = mNewPickedMusicList != null && mNewPickedMusicList.contains(musicInfo);
    boolean isAlreayInPickedList = mPickedMusicList.contains(musicInfo);
    return isAlreadyInNewPickedList || isAlreayInPickedList;
  }

  /**
   * Always reads the main list, even while staging is active, whereas size then reports the
   * staging list.
   */
  public MusicInfo get(int i) {
    return mPickedMusicList.get(i);
  }

  public ArrayList<MusicInfo> getPickedMusicList() {
    return mPickedMusicList;
  }

  /**
   * Must follow pickerActivityStarted. Otherwise the staging list is null and this throws.
   */
  public void pickerActivityCanceled() {
    this.mNewPickedMusicList.clear();
    this.mNewPickedMusicList = null;
    mIsPickerActivityStarted = false;
  }

  public void pickerActivityCompleted() {
    mIsPickerActivityStarted = false;

    // Keeps the staging order and skips tracks the main list already holds. Like cancel, this
    // needs a prior pickerActivityStarted.
    for (MusicInfo pickedMusic : mNewPickedMusicList) {

      if (!mPickedMusicList.contains(pickedMusic))
        mPickedMusicList.add(pickedMusic);
    }
    mNewPickedMusicList.clear();
    mNewPickedMusicList = null;
  }

  public void pickerActivityStarted() {
    mNewPickedMusicList = new ArrayList<>();
    mIsPickerActivityStarted = true;
  }

  public void release() {
    removeUpdatedCallback();
    clearData();
    // Later getInstance calls build a fresh holder, but callers still holding the old reference
    // keep using it.
    sInstance = null;
  }

  public void remove(int positionInList) {

    // An out-of-range index throws. ArrayList.remove(int) returns the removed element, which is
    // non-null unless a null was stored.
    boolean isDataRemoved = (mIsPickerActivityStarted) ? (mNewPickedMusicList.remove(positionInList) != null)
        : (mPickedMusicList.remove(positionInList) != null);

    if (isDataRemoved) {
      onDataChanged();
    }
  }

  public void remove(MusicInfo musicInfo) {
    // Removes the first entry with an equal id and notifies only if something was removed.
    boolean result = (mIsPickerActivityStarted) ? mNewPickedMusicList.remove(musicInfo)
        : mPickedMusicList.remove(musicInfo);

    if (result) {
      onDataChanged();
    }
  }

  public void removeUpdatedCallback() {
    mCallback = null;
  }

  public void setDataUpdatedCallback(OnPickedMusicUpdatedCallback callback) {
    this.mCallback = callback;
  }

  public void setMusicData(ArrayList<MusicInfo> musicDataList) {
    // Appends with no duplicate check and no callback.
    mPickedMusicList.addAll(musicDataList);
  }

  public int size() {
    // While picking, reports the staging list's size, or 0 if that list is null. Otherwise it
    // reports the main list's size.
    return (mIsPickerActivityStarted) ? (mNewPickedMusicList != null) ? mNewPickedMusicList.size() : 0
        : (mPickedMusicList != null) ? mPickedMusicList.size() : 0;
  }

  public interface OnPickedMusicUpdatedCallback {
    void onItemUpdated(ArrayList<MusicInfo> pickedMusicList);
  }
}
