package com.ixnorex.eeskill.Pojos;

public class OptionObject {
}
