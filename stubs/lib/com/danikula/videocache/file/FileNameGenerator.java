/*
 * Stand-in for the video cache library (com.danikula.videocache), written for this app: names
 * the cache file of a video URL.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
