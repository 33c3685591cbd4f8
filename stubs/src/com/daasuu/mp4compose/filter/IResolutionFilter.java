/* Stand-in replacement of IResolutionFilter from Mp4Composer-android (com.daasuu.mp4compose) for this project: the library is not served here; only the members the app calls. */
package com.daasuu.mp4compose.filter;

import com.daasuu.mp4compose.Resolution;

public interface IResolutionFilter {
    void setResolution(Resolution resolution);
}
