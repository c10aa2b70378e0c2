package com.zalnerix.common.entities.api.home

/**
 * Program resume data.
 */
class ProgramResumeData
