/*
 * Keeps one shared, ordered list of image entries, holding at most max images and otherwise ending
 * in an add-placeholder. Callers init the singleton, addPath new images at the front, Update an
 * entry's url by its path, remove by path, and check that every added image has a url. Each entry
 * is a string map keyed by the Key names, with isAdd "0" for the placeholder and "1" for an image.
 */
package com.talterex.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageAddHelper {
    public List<HashMap<String,String>> datas=new ArrayList<>();

    private static ImageAddHelper instance=new ImageAddHelper();

    private ImageAddHelper(){}

    public   static ImageAddHelper getInstance(){
        return instance;
    }
    public List<HashMap<String,String>>  get(){
        return datas;
    }
    /**
     * Package-private default of 4; setMax changes it but does not trim entries already in the
     * list.
     */
    int max=4;
    public enum Key{
        url,path,isAdd
    }
    public ImageAddHelper init(){
        datas.clear();
        datas.add(getAddImage());
        return this;
    }
     public HashMap<String,String> getAddImage(){
        HashMap<String,String> key=new HashMap<String, String>();
        key.put(Key.url.toString(), "");
        key.put(Key.path.toString(),"");
        key.put(Key.isAdd.toString(),"0");
        return key;
    }
    public ImageAddHelper setMax(int max){
        this.max=max;
        return this;
    }
    /**
     * The newest image goes first. After init, the max-th image makes the size max+1 and drops the
     * placeholder. Later images drop the oldest, so at most max entries remain.
     */
    public void addPath(String path){
        HashMap<String,String> key=new HashMap<String, String>();
        key.put(Key.url.toString(),"");
        key.put(Key.path.toString(),path);
        key.put(Key.isAdd.toString(),"1");

        datas.add(0,key);
        if(datas.size()>max){
         datas.remove(datas.size()-1);
        }
    }
   public void remove(String path){
       for(HashMap<String,String> map:datas){
           // The break after the removal is required, because continuing the for-each loop over a
           // modified ArrayList would throw ConcurrentModificationException.
           if(map.get(Key.path.toString()).equals(path)){
               datas.remove(map);
               break;
           }
       }
       // If the removal left no placeholder at the end, for example when a full list drops one
       // image, a new placeholder is appended.
       if(!"0".equals(datas.get(datas.size()-1).get(Key.isAdd.toString()))){
           datas.add(getAddImage());
       }

   }
    public void Update(String path,String imageUrl){
        for(HashMap<String,String> map:datas){
            // There is no break, so every entry sharing this path gets the url.
            if(map.get(Key.path.toString()).equals(path)){
                map.put(Key.url.toString(),imageUrl);
            }
        }
    }
    public boolean check(){
        for(HashMap<String,String> map:datas){
            if("1".equals(map.get(Key.isAdd.toString()))&&TextUtils.isEmpty(map.get(Key.url.toString()))){
                return  false;
            }
        }
        return true;

    }
}
