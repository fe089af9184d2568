// Stand-in for the PunchBox ad SDK's recommendation-wall request (no parameters are used).
package com.punchbox.request;

public class RecommendedRequest {
}
